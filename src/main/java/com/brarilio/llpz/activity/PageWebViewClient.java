/*
 * Page callbacks for WebActivity: every link loads inside the same WebView, and network images are
 * allowed once a page finishes.
 */
package com.brarilio.llpz.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient
{
	final WebActivity activity;
	PageWebViewClient(WebActivity webActivity) {
		super();
		activity = webActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
		return false;
    }

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// WebActivity blocks network images during setup so text shows first; this lifts that
		// block.
		activity.webView.getSettings().setBlockNetworkImage(false);
	}

    @Override
    public final void onReceivedError(WebView view, int errorCode,
    		String description, String failingUrl)
    {
    	super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
