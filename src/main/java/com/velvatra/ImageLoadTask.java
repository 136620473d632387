/*
 * Loads one image URL into a Bitmap for a BitmapCallback and uses a file in the app's private
 * files directory as a cache. Each outcome posts a Runnable through MainThreadPoster:
 * LocalFileLoadRunnable for a cached file, DownloadedFileRunnable after a download, or
 * DefaultIconRunnable after an HTTP error or exception.
 */
package com.velvatra;

import android.content.Context;
import android.util.Log;

import com.brarilio.llpz.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoadTask implements Runnable {

	/** 持有的上下文 */
	Context	context;
	
	/** 用来回调的接口*/
	BitmapCallback callback;
	
	/** 本次任务所对应的URL */
	String	url;	
	
	public ImageLoadTask(Context context, BitmapCallback callback, String url) {
		this.context = context;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public final void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			
			// A null URL returns with no callback, so the caller's slot keeps the value it was
			// given.
			if (url == null) {
				Log.e("Youmi", url + " is null");
				return;
			}
			final String fileName = AppUtils.fileNameOf(url);
			if (fileName == "") {
				return;
			}
			
			// The cache file name comes from the URL, so the same URL always maps to the same
			// file.
			final File cacheFile = context.getFileStreamPath(fileName);
		
			// cached file exists
			if (cacheFile.exists()) {
				// An existing file is used as is, with no network request.
				MainThreadPoster.getInstance().post(new LocalFileLoadRunnable(this, cacheFile));
				return;
			}
			
			// load the icon from network, if the targeted icon does not exist
			final URL u = new URL(url);
			final HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setDoInput(true);
			conn.connect();
			
			// Any status other than 200 ends with the default icon and writes no file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				MainThreadPoster.getInstance().post(new DefaultIconRunnable(this));
				Log.e("Youmi", url + " failed to load icon");
				conn.disconnect();
				return;
			}
	
			fos = new FileOutputStream(cacheFile);
			
			// copy the content to file system
			int n = 0;
			byte[] buf = new byte[1024];
			is = conn.getInputStream();
			// Copies in 1024-byte chunks until read returns a count of zero or less.
			while ((n = is.read(buf)) > 0) {
				fos.write(buf, 0, n);
			}
			
			fos.flush();
			fos.close();
			// Setting fos to null marks the file as complete, so the catch block does not delete
			// it and the finally block does not close it again.
			fos = null;
			conn.disconnect();
			
			MainThreadPoster.getInstance().post(new DownloadedFileRunnable(this, cacheFile));		
		} catch (Throwable e) {
			// A file cut off by the failure is removed, and the default icon is shown.
			if (fos != null) {
				context.getFileStreamPath(AppUtils.fileNameOf(url)).delete();
			}
			MainThreadPoster.getInstance().post(new DefaultIconRunnable(this));
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				
				if (is != null) {
					is.close();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
