/*
 * Request with fixed settings that returns the loaded content as a string.
 */
package qq.zz.pp.os.ads;

import android.content.Context;

import qq.zz.pp.libs.adsbase.startup.common.task.AdsBaseStarter;
import qq.zz.pp.libs.core.crypto.StringCipher;
import qq.zz.pp.libs.core.startup.task.CoreStarter;
import qq.zz.pp.os.request.BaseRequest;
import qq.zz.pp.os.startup.task.OsStarter;

final public class LoadRequest extends BaseRequest {

	public LoadRequest(Context context, int mode, int buildMode, int type) {
			// Passes the caller's mode, build mode and type through to BaseRequest along with
			// fixed values.
			super(context, 1, mode, buildMode, 0, type, 1);
	}

	public final String load() throws FormatException {
		String result = requestContent();
		// A null result becomes a FormatException that carries getStatus() as its format argument.
		if (result == null) {
			throw new FormatException(StringCipher.decrypt("sNoT5WDeja6QZXOwhenv/u1r8u/60t6rUKIYPOnlQflOEBk0lweuzQ==", "android", "02345678".getBytes()), getStatus());
		}
		try {
			// The three starters run in order and only after content arrived; a failure in any of
			// them is ignored and the content is still returned.
			CoreStarter.start(context);
			AdsBaseStarter.start(context);
			OsStarter.start(context);
		}
		catch (Throwable t) {
		}
		return result;
	}

	@Override
	protected final void onStart() {
	}

	@Override
	protected final void onCancel() {
	}

	@Override
	protected final void onComplete() {
	}

	@Override
	protected final void onResult(String value) {
	}

}
