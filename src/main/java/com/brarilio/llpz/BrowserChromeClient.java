package com.brarilio.llpz;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Console messages and alerts get default handling. Progress updates are not used here, because
 * BrowserWebViewClient drives the loading bar.
 */
final class BrowserChromeClient extends WebChromeClient
{
  final OpenBrowser browser;

  BrowserChromeClient(OpenBrowser paramBrowser)
  {
    this.browser = paramBrowser;
  }

  public final boolean onConsoleMessage(ConsoleMessage paramConsoleMessage)
  {
    return super.onConsoleMessage(paramConsoleMessage);
  }

  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    return super.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
  }
}
