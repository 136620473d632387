/*
 * Runnable that asks TaskManager for the task list in mode 1 with retry on and passes the result
 * to callback.dispatch.
 */
package qq.zz.pp.os.ads;

import qq.zz.pp.libs.core.crypto.StringCipher;
import qq.zz.pp.libs.debug.log.DebugLog;

final class LoadTask implements Runnable {

	final TaskManager owner;
	final int mode;
	final boolean retry;
	final AdEventSink callback;

	LoadTask(TaskManager owner, AdEventSink callback) {
		this.owner = owner;
		this.mode = 1;
		this.retry = true;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			ItemList itemList = TaskManager.getTaskList(mode, retry);
			callback.dispatch(itemList);
		}
		catch (FormatException e) {
			try {
				callback.flush();
			}
			catch (Throwable t) {
				DebugLog.error(t);
			}
		}
		catch (CodeException e) {
			try {
				e.getCode();
			}
			catch (Throwable t) {
				DebugLog.error(t);
			}
		}
		catch (Throwable t) {
			DebugLog.error(StringCipher.decrypt("RK3foHTXytU3QJDbALZ5/5fFsLyqenvE5JSe0oelvTI=", "android", "02345678".getBytes()), t);
		}
	}

}
