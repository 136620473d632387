package com.velvatra;

import android.graphics.Bitmap;

/**
 * Receives the requested URL together with the decoded bitmap, or the default icon.
 */
public interface BitmapCallback {
	/**
	 * 图片加载完成后会被调用
	 * @param url    	图片加载对应的URL
	 * @param bitmap 	图片加载回来的结果
	 * */
	void onBitmapLoaded(String url, Bitmap bitmap);
}
