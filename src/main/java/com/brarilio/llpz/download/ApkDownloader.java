/*
 * Opens an APK in the public Downloads folder named after the app, downloading it first when it is
 * absent. download() builds the path. If a file is already there, it starts the install view at
 * once. Otherwise it enqueues a DownloadManager request to that same path and registers a
 * DownloadCompleteReceiver, which reads apkPath when the download ends to open the installer.
 */
package com.brarilio.llpz.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.brarilio.llpz.MyApplication;

import java.io.File;

public final class ApkDownloader {
	/**
	 * Set to true after the first enqueue and never cleared in this class, so one instance
	 * enqueues at most one download.
	 */
	private boolean downloading = false;
	private DownloadManager downloadManager;
	/**
	 * Package-visible so DownloadCompleteReceiver can read the path set by the last download()
	 * call.
	 */
	String apkPath;

	@SuppressLint({ "ServiceCast", "NewApi" })
	public final void download(String url, String appName) {
		// Since Android 10 the system's downloads go only to a standard public folder.
		apkPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName + ".apk").getPath();
		// True only when a regular file already exists at apkPath; a directory with that name
		// counts as absent.
		boolean pathExist;
		if (apkPath == null || apkPath.trim().length() == 0) {
			pathExist = false;
		} else {
			File file = new File(apkPath);
			if (file.exists() && file.isFile()) {
				pathExist = true;
			} else {
				pathExist = false;
			}
		}
		if (pathExist) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
			MyApplication.getInstance().startActivity(intent);
		} else {
			if (!downloading) {
				DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this);
				// Registered on the application context, once for each enqueued download.
				MyApplication.getInstance().registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				// Same folder and file name as apkPath, so the receiver's path points at the
				// downloaded file.
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, new StringBuilder()
								.append(appName).append(".apk").toString());
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
				request.setTitle(appName);
				request.setShowRunningNotification(true);
				request.setVisibleInDownloadsUi(false);
				// The flags are OR-ed so both mobile and Wi-Fi connections may be used.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
				request.setMimeType("application/vnd.android.package-archive");
				downloadManager = (DownloadManager) MyApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
				downloadManager.enqueue(request);
				downloading = true;
			}
		}
	}
}
