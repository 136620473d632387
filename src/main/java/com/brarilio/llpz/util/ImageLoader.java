package com.brarilio.llpz.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.b.a.a.c_2;

/**
 * Shows a downloaded image (a banner) in an image view through BitmapDisplayListener, and then
 * runs the caller's action.
 */
public final class ImageLoader {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final BitmapDisplayListener listener = new BitmapDisplayListener();

	/** The display whose bitmap BitmapDisplayListener is showing now. */
	static ImageLoader callback;

	private final UpdateAction action;

	private ImageLoader(UpdateAction action) {
		this.action = action;
	}

	final void onImageLoaded() {
		action.perform();
	}

	public static void display(final ImageView view, final String url, UpdateAction action) {
		final ImageLoader loader = new ImageLoader(action);
		final c_2 info = new c_2(url);
		listener.a(view, view.getDrawable());
		new Thread(new Runnable() {
			@Override
			public void run() {
				ImageManager.getOrDownloadPath(url, true);
				final Bitmap bitmap = ImageManager.loadBitmap(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							callback = loader;
							listener.a(view, bitmap, info);
						} else {
							listener.a(view, url, info);
						}
					}
				});
			}
		}).start();
	}
}
