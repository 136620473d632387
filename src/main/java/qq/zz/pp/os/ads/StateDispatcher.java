/*
 * Singleton DownloadListener that maps download keys to item ids and keeps a per-id state.
 * registerHash must link a key's hashCode to an id before that download's events can be forwarded.
 * Each event looks up the id, updates stateById, then notifies every non-null listener from
 * ListenerRegistry, directly when MainThread.isCurrent() is true and otherwise through a posted
 * task. onPause maps to onPaused, onProgress to onProgressUpdated, onStop to onStarted through
 * dispatchStopped, and onCompleted to onCompleted. onStart only updates the state. All handlers
 * swallow any Throwable.
 */
package qq.zz.pp.os.ads;

import android.util.SparseIntArray;

import java.util.List;

import qq.zz.pp.libs.core.download.listener.DownloadListener;
import qq.zz.pp.libs.core.download.task.DownloadTask;
import qq.zz.pp.libs.core.thread.MainThread;

/**
 * Tracks the state of each item (0, 1 or 2) and forwards download events to the registered listeners.
 */
final class StateDispatcher implements DownloadListener {

	private static StateDispatcher instance;

	final static StateDispatcher getInstance()
	{
		if (instance == null) {
			instance = new StateDispatcher();
		}
		return instance;
	}

	/**
	 * Per-id state: 1 from markPending or onPause, 2 from onStart or onProgress, and 0 from
	 * dispatchStopped or when never set.
	 */
	private SparseIntArray stateById = new SparseIntArray();

	/**
	 * Maps a download key's hashCode to an item id; an unmapped hash reads 0, which every handler
	 * treats as unknown, so id 0 is never notified.
	 */
	private SparseIntArray idByHash = new SparseIntArray();

	private StateDispatcher() {
	}

	final int getState(int id)
	{
		return stateById.get(id, 0);
	}

	final void markPending(int id)
	{
		stateById.put(id, 1);
	}

	final void registerHash(int hash, int id)
	{
		// The hash has to equal request.getKey().hashCode() for the key handlers to find it, while
		// onCompleted receives the hash directly.
		idByHash.put(hash, id);
	}

	@Override
	public final void onReady() {
	}

	@Override
	public final void onRemove(DownloadTask request) {
	}

	@Override
	public final void onStart(DownloadTask request) {
		try {
			List listeners = ListenerRegistry.getInstance().getListeners();
			if (request == null) {
				return;
			}
			// With no listeners the handler returns before touching stateById, so states change
			// only while at least one listener is registered; the same holds in onPause,
			// onProgress and dispatchStopped.
			if (listeners == null || listeners.size() <= 0) {
				return;
			}
			int hash = request.getKey().hashCode();
			int id = idByHash.get(hash);
			if (id == 0) {
				return;
			}
			stateById.put(id, 2);
			for (int i = 0; i < listeners.size(); i++) {
				StateListener listener = (StateListener) listeners.get(i);
				// On the main thread no listener is called, and off it the posted StartTask does
				// nothing, so a start changes only the state.
				if (listener == null) {
				} else if (MainThread.isCurrent()) {
				} else {
					MainThread.getInstance().post(new StartTask(this, listener, id));
				}
			}
		}
		catch (Throwable t) {
		}
	}

	@Override
	public final void onPause(DownloadTask request) {
		try {
			List listeners = ListenerRegistry.getInstance().getListeners();
			if (request == null) {
				return;
			}
			if (listeners == null || listeners.size() <= 0) {
				return;
			}
			int hash = request.getKey().hashCode();
			int id = idByHash.get(hash);
			if (id == 0) {
				return;
			}
			// A paused download goes back to state 1, the same value markPending sets.
			stateById.put(id, 1);
			for (int i = 0; i < listeners.size(); i++) {
				StateListener listener = (StateListener) listeners.get(i);
				if (listener == null) {
				} else if (MainThread.isCurrent()) {
					listener.onPaused(id);
				} else {
					MainThread.getInstance().post(new CompleteTask(this, listener, id));
				}
			}
		}
		catch (Throwable t) {
		}
	}

	@Override
	public final void onProgress(DownloadTask request, long loaded, long length, int progress, long bytes) {
		try {
			List listeners = ListenerRegistry.getInstance().getListeners();
			if (request == null) {
				return;
			}
			if (listeners == null || listeners.size() <= 0) {
				return;
			}
			int hash = request.getKey().hashCode();
			int id = idByHash.get(hash);
			if (id == 0) {
				return;
			}
			// Progress keeps the state at 2, like onStart, so a missed start event is still
			// recorded.
			stateById.put(id, 2);
			for (int i = 0; i < listeners.size(); i++) {
				StateListener listener = (StateListener) listeners.get(i);
				if (listener == null) {
				} else if (MainThread.isCurrent()) {
					// The progress value and bytes are passed on, while loaded and length reach
					// only the fields of ProgressTask.
					listener.onProgressUpdated(id, progress, bytes);
				} else {
					MainThread.getInstance().post(new ProgressTask(this, listener, id, loaded, length, progress, bytes));
				}
			}
		}
		catch (Throwable t) {
		}
	}

	@Override
	public final void onStop(DownloadTask request) {
		try {
			if (request == null) {
				return;
			}
			// The listener check is left to dispatchStopped, which this calls once the id is
			// known.
			int hash = request.getKey().hashCode();
			int id = idByHash.get(hash);
			if (id == 0) {
				return;
			}
			dispatchStopped(id);
		}
		catch (Throwable t) {
		}
	}

	/**
	 * Also callable with an item position directly; it resets the state to 0 and reports the
	 * position through each listener's onStarted, posting a StopTask when off the main thread.
	 */
	public final void dispatchStopped(int position) {
		try {
			List listeners = ListenerRegistry.getInstance().getListeners();
			if (listeners == null || listeners.size() <= 0) {
				return;
			}
			stateById.put(position, 0);
			for (int i = 0; i < listeners.size(); i++) {
				StateListener listener = (StateListener) listeners.get(i);
				if (listener == null) {
				} else if (MainThread.isCurrent()) {
					listener.onStarted(position);
				} else {
					MainThread.getInstance().post(new StopTask(this, listener, position));
				}
			}
		}
		catch (Throwable t) {
		}
	}

	/**
	 * Receives the hash rather than a DownloadTask and leaves stateById unchanged, so the item
	 * keeps its last state, such as 2.
	 */
	@Override
	public final void onCompleted(int hash) {
		try {
			List listeners = ListenerRegistry.getInstance().getListeners();
			if (listeners == null || listeners.size() <= 0) {
				return;
			}
			int id = idByHash.get(hash);
			if (id == 0) {
				return;
			}
			for (int i = 0; i < listeners.size(); i++) {
				StateListener listener = (StateListener) listeners.get(i);
				if (listener == null) {
				} else if (MainThread.isCurrent()) {
					listener.onCompleted(id);
				} else {
					MainThread.getInstance().post(new PauseTask(this, listener, id));
				}
			}
		}
		catch (Throwable t) {
		}
	}

}
