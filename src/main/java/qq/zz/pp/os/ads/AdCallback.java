package qq.zz.pp.os.ads;

/**
 * The callback of TaskManager.startTask: the offer's detail, no answer (onFinish) or the
 * server's error code.
 */
public interface AdCallback {
	void onResponse(AdResponse response);

	void onFinish();

	void onError(int code);
}
