/*
 * Runnable that calls onPaused on one listener with the stored id; StateDispatcher.onPause posts
 * it when not on the main thread.
 */
package qq.zz.pp.os.ads;

final class CompleteTask implements Runnable {

	final StateDispatcher owner;
	final StateListener listener;
	final int id;

	CompleteTask(StateDispatcher owner, StateListener listener, int id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}

	@Override
	public final void run() {
		listener.onPaused(id);
	}

}
