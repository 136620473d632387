/*
 * Moves an offer forward by one of three steps, tried in order. If the package is installed, it
 * launches the app on the UI thread and reports the open to the server, notifying listeners with
 * event 13 when the report gets a response. Otherwise, if a file matching the download URL and md5
 * is already downloaded, it starts the package installer on it. Otherwise it links the URL's hash
 * to the offer id and starts the download. Calls come from background tasks, so each activity
 * start is posted to the activity's UI thread.
 */
package qq.zz.pp.os.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import qq.zz.pp.libs.adsbase.ad.model.AdPayload;
import qq.zz.pp.libs.adsbase.core.download.DownloadCenter;
import qq.zz.pp.libs.adsbase.core.service.RequestUrlBuilder;
import qq.zz.pp.libs.adsbase.f.c.b.listener.AdEventNotifier;
import qq.zz.pp.libs.common.net.HttpFetcher;
import qq.zz.pp.libs.util.app.PackageHelper;
import qq.zz.pp.os.ads.config.ServerConfig;

/**
 * Takes an offer one step on: opens the offered app when it is installed (and reports the open,
 * which earns the offer's points), installs its downloaded apk, or else downloads it.
 */
final class AdLoader {
	private static AdLoader instance;
	private final Context context;

	private AdLoader(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the application context, so the singleton does not hold the first caller's activity;
	 * the context passed on later calls is ignored.
	 */
	static synchronized AdLoader getInstance(Context context) {
		if (instance == null) {
			instance = new AdLoader(context.getApplicationContext());
		}
		return instance;
	}

	final void load(final Activity activity, AdResponse ad) {
		String packageName = ad.getPackageName();
		if (PackageHelper.isInstalled(context, packageName)) {
			final Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (launch != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.startActivity(launch);
					}
				});
			}
			AdPayload payload = new AdPayload();
			payload.setClickUrl(ServerConfig.getOpenReportUrl() + "?id=" + ad.getId() + "&pn=" + packageName);
			if (HttpFetcher.fetch(context, RequestUrlBuilder.build(context, payload), null) != null) {
				AdEventNotifier.getInstance().notifyListeners(packageName, 13);
			}
			return;
		}
		File apk = DownloadCenter.getInstance(context).findDownloadedFile(ad.getDownloadUrl(), ad.getMd5());
		if (apk != null) {
			final Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.startActivity(install);
				}
			});
			return;
		}
		// Registered before the download starts, so the URL hash is linked to the offer id before
		// the download begins.
		StateDispatcher.getInstance().registerHash(ad.getDownloadUrl().hashCode(), ad.getId());
		DownloadCenter.getInstance(context).download(ad.getDownloadUrl(), ad.getMd5(), packageName);
	}
}
