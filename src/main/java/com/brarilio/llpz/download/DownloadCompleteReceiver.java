/*
 * Opens the package installer view for the path its ApkDownloader stored once a download
 * completes.
 */
package com.brarilio.llpz.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarilio.llpz.MyApplication;

final class DownloadCompleteReceiver extends BroadcastReceiver {
	final ApkDownloader downloader;

	DownloadCompleteReceiver(ApkDownloader apkDownloader) {
		this.downloader = apkDownloader;
	}

	/**
	 * No extras are read, so any DOWNLOAD_COMPLETE broadcast it receives opens that same path.
	 */
	public final void onReceive(Context context, Intent intent) {
		Intent intentReceiver = new Intent("android.intent.action.VIEW");
		// NEW_TASK is required because the activity is started from the application context.
		intentReceiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentReceiver.setDataAndType(
				Uri.parse("file://" + downloader.apkPath),
				"application/vnd.android.package-archive");
		MyApplication.getInstance().startActivity(intentReceiver);
	}
}
