/*
 * Decodes the file that ImageLoadTask just downloaded and passes the bitmap, which is null if
 * decoding fails, to the loader's callback under its URL.
 */
package com.velvatra;

import android.graphics.BitmapFactory;

import java.io.File;

final class DownloadedFileRunnable implements Runnable {
	private final File downloadedFile;
	final ImageLoadTask loader;
	
	DownloadedFileRunnable(ImageLoadTask loader, File downloadedFile) {
		this.loader = loader;
		this.downloadedFile = downloadedFile;
	}

	@Override
	public final void run() {
		loader.callback.onBitmapLoaded(loader.url, BitmapFactory.decodeFile(downloadedFile.getPath()));
	}
}
