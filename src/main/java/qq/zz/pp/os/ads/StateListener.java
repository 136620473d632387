/*
 * Callbacks that StateDispatcher and ListenerRegistry invoke directly or through tasks posted with
 * MainThread.
 */
package qq.zz.pp.os.ads;

public interface StateListener {

	public void onRangeChanged(int position, int count);

	/**
	 * The third argument receives the bytes value from StateDispatcher.onProgress.
	 */
	public void onProgressUpdated(int position, int progress, long id);

	public void onStarted(int position);

	public void onPaused(int position);

	public void onCompleted(int position);

}
