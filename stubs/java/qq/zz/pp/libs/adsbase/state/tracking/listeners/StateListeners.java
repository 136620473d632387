/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's state listener list.
 */
package qq.zz.pp.libs.adsbase.state.tracking.listeners;

import java.util.ArrayList;
import java.util.List;

public final class StateListeners {
    private static final StateListeners instance = new StateListeners();
    private final List<Object> listeners = new ArrayList<Object>();

    public static StateListeners getInstance() {
        return instance;
    }

    public synchronized void remove(Object listener) {
        listeners.remove(listener);
    }
}
