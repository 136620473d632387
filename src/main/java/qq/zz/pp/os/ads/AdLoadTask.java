/*
 * Wraps one AdLoader.load call for an activity and offer so it can run on another thread; any
 * throwable it raises is logged there instead of ending that thread.
 */
package qq.zz.pp.os.ads;

import android.app.Activity;

import qq.zz.pp.libs.debug.log.DebugLog;

/**
 * Runs AdLoader's next step for an offer in the background.
 */
final class AdLoadTask implements Runnable {
	private final AdLoader loader;
	private final Activity activity;
	private final AdResponse response;

	AdLoadTask(AdLoader loader, Activity activity, AdResponse response) {
		this.loader = loader;
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			loader.load(activity, response);
		} catch (Throwable t) {
			DebugLog.error(t);
		}
	}
}
