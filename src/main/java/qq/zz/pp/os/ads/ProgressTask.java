/*
 * Runnable that carries one onProgress event to a listener. The offset and length are kept, but
 * run passes only the id, the mode (which holds the progress value) and extra (which holds the
 * bytes value).
 */
package qq.zz.pp.os.ads;

final class ProgressTask implements Runnable {

	final StateDispatcher owner;
	final StateListener listener;
	final int id;
	final long offset;
	final long length;
	final int mode;
	final long extra;

	ProgressTask(StateDispatcher owner, StateListener listener, int id, long offset, long length, int mode, long extra) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
		this.offset = offset;
		this.length = length;
		this.mode = mode;
		this.extra = extra;
	}

	@Override
	public final void run() {
		listener.onProgressUpdated(id, mode, extra);
	}

}
