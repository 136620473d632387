/*
 * Runnable that calls onStarted on one listener; dispatchStopped posts it when not on the main
 * thread.
 */
package qq.zz.pp.os.ads;

final class StopTask implements Runnable {

	final StateDispatcher owner;
	final StateListener listener;
	final int id;

	StopTask(StateDispatcher owner, StateListener listener, int id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}

	@Override
	public final void run() {
		listener.onStarted(id);
	}

}
