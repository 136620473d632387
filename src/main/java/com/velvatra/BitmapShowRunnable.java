package com.velvatra;

import android.graphics.Bitmap;

/**
 * Sets the app icon on the main thread with the bitmap loaded for task.getIconUrl().
 */
final class BitmapShowRunnable implements Runnable {
	final DiyOfferAdDetailActivity activity;
			
	private final Bitmap	bitmap;
	
	BitmapShowRunnable(DiyOfferAdDetailActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	
	@Override
	public final void run() {
		activity.appIcon.setImageBitmap(bitmap);
	}	
}
