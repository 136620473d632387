/*
 * Singleton observer list that StateDispatcher reads its listeners from. dispatchRange tells every
 * non-null listener about a changed range: directly when MainThread.isCurrent() is true, otherwise
 * through a posted RangeNotifyTask.
 */
package qq.zz.pp.os.ads;

import java.util.List;

import qq.zz.pp.libs.core.observer.ObserverList;
import qq.zz.pp.libs.core.thread.MainThread;

final class ListenerRegistry extends ObserverList {

	private static ListenerRegistry instance;

	final static ListenerRegistry getInstance()
	{
		if (instance == null) {
			instance = new ListenerRegistry();
		}
		return instance;
	}

	private ListenerRegistry() {
	}

	final synchronized List getListeners()
	{
		return getObservers();
	}

	/**
	 * Any Throwable, including one thrown by a listener, is swallowed, so later listeners may be
	 * skipped.
	 */
	final void dispatchRange(int position, int count) {
		try {
			List listeners = getListeners();
			if (listeners == null || listeners.size() <= 0) {
				return;
			}
			for (int i = 0; i < listeners.size(); i++) {
				StateListener listener = (StateListener) listeners.get(i);
				if (listener == null) {
				} else if (MainThread.isCurrent()) {
					listener.onRangeChanged(position, count);
				} else {
					MainThread.getInstance().post(new RangeNotifyTask(this, listener, position, count));
				}
			}
		}
		catch (Throwable t) {
		}
	}

}
