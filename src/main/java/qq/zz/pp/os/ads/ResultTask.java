/*
 * Runnable that fetches the detail of one item through TaskManager.fetchTaskDetail and reports the
 * outcome to an AdCallback: onResponse with the result, onFinish on FormatException, and onError
 * with the exception's code on CodeException.
 */
package qq.zz.pp.os.ads;

import qq.zz.pp.libs.core.crypto.StringCipher;
import qq.zz.pp.libs.debug.log.DebugLog;

final class ResultTask implements Runnable {

	final TaskManager owner;
	final ItemInfo info;
	final AdCallback callback;

	ResultTask(TaskManager owner, ItemInfo info, AdCallback callback) {
		this.owner = owner;
		this.info = info;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// keeps the CodeException handler below legal for the compiler
			if (false) {
				throw (CodeException) null;
			}
			AdResponse response = TaskManager.fetchTaskDetail(info);
			callback.onResponse(response);
		}
		catch (FormatException e) {
			try {
				callback.onFinish();
			}
			catch (Throwable t) {
				DebugLog.error(t);
			}
		}
		catch (CodeException e) {
			try {
				// If the callback itself throws, the failure is only logged.
				callback.onError(e.getCode());
			}
			catch (Throwable t) {
				DebugLog.error(t);
			}
		}
		catch (Throwable t) {
			// Any other failure is logged, and the callback gets no call.
			DebugLog.error(StringCipher.decrypt("C0c2xalfb4uhhYq6yR95jszDNEc/ZJH9", "android", "02345678".getBytes()), t);
		}
	}

}
