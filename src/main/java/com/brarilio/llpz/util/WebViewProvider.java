package com.brarilio.llpz.util;

import android.webkit.WebViewClient;

/**
 * Gives the page and the client of the layout_exchange_dialog layout's WebView.
 */
public interface WebViewProvider extends DialogType {
	String getUrl();
	WebViewClient getWebViewClient();
}
