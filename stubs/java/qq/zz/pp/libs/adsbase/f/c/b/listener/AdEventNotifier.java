/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): tells the registered listeners of a package event.
 */
package qq.zz.pp.libs.adsbase.f.c.b.listener;

import java.util.ArrayList;
import java.util.List;

public final class AdEventNotifier {
    private static final AdEventNotifier instance = new AdEventNotifier();
    private final List<AdEventListener> listeners = new ArrayList<AdEventListener>();

    public static AdEventNotifier getInstance() {
        return instance;
    }

    public synchronized void register(AdEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(AdEventListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(String packageName, int what) {
        List<AdEventListener> copy;
        synchronized (this) {
            copy = new ArrayList<AdEventListener>(listeners);
        }
        for (AdEventListener listener : copy) {
            listener.onAdEvent(packageName, what);
        }
    }
}
