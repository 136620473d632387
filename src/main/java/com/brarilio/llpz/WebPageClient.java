/*
 * WebView client for WebActivity. It hides the progress bar when a page finishes and intercepts
 * three exact URLs. lock:invite and lock:share report event 231001 and open ShareActivity as a
 * guide-origin TYPE_A2 share. lock:play opens MainActivity on the common list. Other URLs get the
 * default handling.
 */
package com.brarilio.llpz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;

class WebPageClient extends WebViewClient {
	final WebActivity activity;
	
	WebPageClient(final WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView webView, final String url) {
		super.onPageFinished(webView, url);
		// The bar is hidden after the default handling; onPageStarted does not make it visible
		// again.
		this.activity.progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
		super.onPageStarted(webView, url, bitmap);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
		// Matching is exact, so a variant such as lock:share with a query string falls through to
		// the default.
		if ((url.equals("lock:invite")) || (url.equals("lock:share"))) {
			EventTracker.getInstance().reportMessage(231001, "");
			// The retry counter is reset before the share opens, as the banner share button does.
			AppConfig.getInstance().resetRetryCount();
			final Bundle bundle = new Bundle();
			bundle.putString("eventType", "TYPE_A2");
			bundle.putString("from", "guide");
			bundle.putString("message", "0");
			AppUtils.startActivityWithExtras(this.activity, ShareActivity.class, bundle);
			// Returning true stops the WebView from trying to load the custom URL itself.
			return (true);
		} else if (url.equals("lock:play")) {
			final Intent intent = new Intent(this.activity, MainActivity.class);
			intent.putExtra("action", "list");
			intent.putExtra("tag", "common");
			this.activity.startActivity(intent);
			return true;
		}
		return super.shouldOverrideUrlLoading(webView, url);
	}
}
