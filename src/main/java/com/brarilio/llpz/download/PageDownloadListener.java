package com.brarilio.llpz.download;

import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download listener of the app's web pages: a file that a page offers for download goes to the
 * system's download manager (ApkDownloader), named after the last part of its address.
 */
public class PageDownloadListener implements DownloadListener {

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		String name = Uri.parse(url).getLastPathSegment();
		if (name != null && name.endsWith(".apk")) {
			name = name.substring(0, name.length() - 4);
		}
		new ApkDownloader().download(url, name == null ? "download" : name);
	}
}
