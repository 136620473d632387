/*
 * Fetches the news picture on an AsyncTask. The background step calls getOrDownloadPath for the
 * url and then decodes it with loadBitmap. onPostExecute scales the bitmap and shows it in
 * newsImage.
 */
package com.brarilio.llpz.my;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.brarilio.llpz.util.ImageManager;

/**
 * Downloads the message's picture when it was not stored yet, then shows it scaled to the screen.
 */
final class NewsDetailImageTask extends AsyncTask<Void, Void, Bitmap> {
	final NewsDetailActivity activity;

	NewsDetailImageTask(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Bitmap doInBackground(Void... params) {
		String url = activity.newsBean.getImageUrl();
		ImageManager.getOrDownloadPath(url, false);
		return ImageManager.loadBitmap(url);
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		// A failed decode, or an activity that is finishing, ends the task before any view is
		// touched.
		if (bitmap == null || activity.isFinishing()) {
			return;
		}
		activity.newsBitmap = NewsDetailActivity.scaleBitmap(activity, bitmap);
		// If scaleBitmap gives null or a recycled bitmap, newsImage stays hidden and unchanged.
		if (activity.newsBitmap != null && !activity.newsBitmap.isRecycled()) {
			activity.newsImage.setVisibility(View.VISIBLE);
			activity.newsImage.setImageBitmap(activity.newsBitmap);
		}
	}
}
