package qq.zz.pp.os.ads.service;

import android.content.Context;

import qq.zz.pp.libs.adsbase.core.monitor.PackageMonitor;

/**
 * Readies the offer wall before a request: the watch on installed packages runs from here on.
 */
public final class AdManager {
	public static void init(Context context) {
		PackageMonitor.start(context);
	}
}
