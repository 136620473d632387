package qq.zz.pp.os.ads;

/**
 * Posted from onStart for calls made off the main thread. Its run method does nothing.
 */
final class StartTask implements Runnable {

	final StateDispatcher owner;
	final StateListener listener;
	final int id;

	StartTask(StateDispatcher owner, StateListener listener, int id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}

	@Override
	public final void run() {
		// the start event is not forwarded to the listener
	}

}
