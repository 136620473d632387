/*
 * Runnable that calls onCompleted on one listener; StateDispatcher.onCompleted posts it when not
 * on the main thread.
 */
package qq.zz.pp.os.ads;

final class PauseTask implements Runnable {

	final StateDispatcher owner;
	final StateListener listener;
	final int id;

	PauseTask(StateDispatcher owner, StateListener listener, int id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}

	@Override
	public final void run() {
		listener.onCompleted(id);
	}

}
