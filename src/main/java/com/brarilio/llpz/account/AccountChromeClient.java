/*
 * Hooks a NewTaskWebView's page into WebChromeClient callbacks for console messages, JavaScript
 * alerts and prompts. Each override here returns the base WebChromeClient result, so the
 * platform's default handling decides whether a dialog is shown.
 */
package com.brarilio.llpz.account;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AccountChromeClient extends WebChromeClient
{
	final NewTaskWebView webView;
	AccountChromeClient(NewTaskWebView taskView) {
		super();
		webView = taskView;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
	{
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		return super.onJsAlert(view, url, message, result);
		
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

}
