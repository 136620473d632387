package qq.zz.pp.os.ads;

/**
 * Receives a loaded offer list (dispatch), or hears that none could be loaded (flush).
 */
public interface AdEventSink {
	void dispatch(ItemList list);

	void flush();
}
