/*
 * Chrome client for the cash page's WebView. Its alert and prompt handlers pass straight to the
 * default WebChromeClient, so dialogs behave as with no override. The fragment is stored but not
 * read here.
 */
package com.brarilio.llpz.exchange;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CashWebChromeClient extends WebChromeClient {
	final NewCashFragment fragment;

	CashWebChromeClient(NewCashFragment fragment2) {
		fragment = fragment2;
	}

	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult promptResult) {
		return super.onJsPrompt(view, url, message, defaultValue, promptResult);
	}
}
