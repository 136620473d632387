/*
 * Decodes an image file already in the cache and passes the result, which is null when it cannot
 * be decoded, to the loader's callback under its URL.
 */
package com.velvatra;

import android.graphics.BitmapFactory;

import java.io.File;

final class LocalFileLoadRunnable implements Runnable {
	private final File cacheFile;
	
	final ImageLoadTask loader;
	
	LocalFileLoadRunnable(ImageLoadTask loader, File cacheFile) {
		this.loader = loader;
		this.cacheFile = cacheFile;
	}

	@Override
	public final void run() {
		loader.callback.onBitmapLoaded(loader.url, BitmapFactory.decodeFile(cacheFile.getPath()));
	}
}
