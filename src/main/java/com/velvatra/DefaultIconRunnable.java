/*
 * Delivers the bundled default icon to the loader's callback under the loader's URL; ImageLoadTask
 * posts it when a load fails.
 */
package com.velvatra;

import android.graphics.BitmapFactory;

import com.brarilio.llpz.R;

final class DefaultIconRunnable implements Runnable {
	
	final ImageLoadTask loader;
	
	DefaultIconRunnable(ImageLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		loader.callback.onBitmapLoaded(loader.url, BitmapFactory.decodeResource(loader.context.getResources(), R.drawable.icon_default));
	}
}
