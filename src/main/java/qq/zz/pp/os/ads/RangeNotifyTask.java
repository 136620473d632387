/*
 * Runnable that ListenerRegistry.dispatchRange posts so that onRangeChanged reaches one listener
 * with the stored position and count.
 */
package qq.zz.pp.os.ads;

final class RangeNotifyTask implements Runnable {

	final ListenerRegistry owner;
	final StateListener listener;
	final int position;
	final int count;

	RangeNotifyTask(ListenerRegistry owner, StateListener listener, int position, int count) {
		this.owner = owner;
		this.listener = listener;
		this.position = position;
		this.count = count;
	}

	@Override
	public final void run() {
		listener.onRangeChanged(position, count);
	}

}
