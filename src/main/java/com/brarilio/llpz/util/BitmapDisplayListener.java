/*
 * Puts load results into an ImageView through three overridden callbacks of its base. The Drawable
 * and URI callbacks show errorImageResId when it is positive, and the URI one then defers to the
 * base. The Bitmap callback shows the bitmap on a transparent background and then calls
 * ImageLoader.callback.onImageLoaded.
 */
package com.brarilio.llpz.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.b.a.a.c_2;

public final class BitmapDisplayListener extends com.b.a.a.a.d {
	
	private static final ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	/**
	 * Starts at 0, which both error paths treat as no image to show.
	 */
	private int errorImageResId = 0;
	
	@Override
	public final void a(final View imageView, final Drawable drawable) {
		ImageView image = (ImageView) imageView;
		if (errorImageResId > 0) {
			image.setImageResource(errorImageResId);
		}
	}

	@Override
	public final void a(final View imageView, final Bitmap bitmap, final c_2 info) {
		ImageView image = (ImageView) imageView;
		image.setBackgroundColor(Color.TRANSPARENT);
		image.setImageBitmap(bitmap);
		ImageLoader.callback.onImageLoaded();
	}

	@Override
	public final void a(final View imageView, final String imageUri, final c_2 info) {
		ImageView image = (ImageView) imageView;
		if (errorImageResId > 0) {
			image.setImageResource(errorImageResId);
		}
		// The base class handling runs after the error image is set.
		super.a(image, imageUri, info);
	}
}
