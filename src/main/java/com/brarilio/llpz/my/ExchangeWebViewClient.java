/*
 * Keeps three views of NewExchangeListActivity in step with the WebView. A load start shows the
 * bar and the page, an error swaps the page for the error layout, and the finish hides the bar.
 */
package com.brarilio.llpz.my;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The exchange records page's client: the loading bar while a page loads, and the network error
 * view in place of the page when it fails.
 */
final class ExchangeWebViewClient extends WebViewClient {
	final NewExchangeListActivity activity;
	/**
	 * Reset in onPageStarted and set in onReceivedError, so it carries an error of the current
	 * load through to onPageFinished.
	 */
	private boolean failed;

	ExchangeWebViewClient(NewExchangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		failed = false;
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.netErrorLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.loadingBar.setVisibility(View.GONE);
		// WebView still calls onPageFinished after a failed load, so without this check the page
		// would reappear over the error layout.
		if (!failed) {
			activity.netErrorLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		failed = true;
		activity.loadingBar.setVisibility(View.GONE);
		activity.netErrorLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
