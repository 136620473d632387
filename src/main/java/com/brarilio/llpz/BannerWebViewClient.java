/*
 * Drives the banner WebView for BannerActivity. It shows the loading bar while a page loads, hides
 * it when the page finishes or fails, and replaces a blank or error-page title with a fixed
 * default. It also intercepts three custom URL prefixes: two share links go to
 * BannerActivity.handleShare with mode 0 or 1, and a back link closes the activity.
 */
package com.brarilio.llpz;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
	final BannerActivity activity;
	
	BannerWebViewClient(final BannerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView webView, String url) {
		this.activity.loadingBar.setVisibility(View.GONE);
		super.onPageFinished(webView, url);
		// The check reads the activity's title field, not the WebView's. A trimmed title equal to
		// the fixed error literal counts as blank. Only in that case is the heading text updated,
		// so a good title is left as it is.
		if ((this.activity.title == null) || (this.activity.title.trim().equals("")) || ((this.activity.title.trim().equals("找不到网页")))) {
			this.activity.title = "示例应用";
			this.activity.descText.setText(this.activity.title);
		}
	}
	
	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		this.activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(webView, url, bitmap);
	}
	
	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		this.activity.loadingBar.setVisibility(View.GONE);
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}
	
	@Override
	public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent evt) {
		return super.shouldOverrideKeyEvent(webView, evt);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean override = false;
		if (url.startsWith("lockweb://share")) {
			BannerActivity.handleShare(this.activity, url, 0);
			override = true;
		}else if(url.startsWith("lockweb://back")){
			BannerActivity.releaseActivity(this.activity);
			override = true;
		} else if (url.startsWith("lockactivity://share")) {
			BannerActivity.handleShare(this.activity, url, 1);
			override = true;
		} else {
			override = super.shouldOverrideUrlLoading(webView, url);
		}
		return override;
	}
}
