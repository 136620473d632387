/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): a list of observers.
 */
package qq.zz.pp.libs.core.observer;

import java.util.ArrayList;
import java.util.List;

public class ObserverList {
    private final List<Object> observers = new ArrayList<Object>();

    public synchronized void addListener(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeListener(Object observer) {
        observers.remove(observer);
    }

    protected synchronized List getObservers() {
        return new ArrayList<Object>(observers);
    }
}
