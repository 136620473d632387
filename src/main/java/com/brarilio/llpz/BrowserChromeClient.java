/*
 * Chrome callbacks for an OpenBrowser screen's WebView. Console messages and JavaScript alerts get
 * the default WebChromeClient handling, and progress updates are ignored, so the loading bar is
 * not moved by progress.
 */
package com.brarilio.llpz;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient
{
  final OpenBrowser browser;

  BrowserChromeClient(OpenBrowser browser)
  {
    this.browser = browser;
  }

  public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
  {
    return super.onConsoleMessage(consoleMessage);
  }

  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    return super.onJsAlert(view, url, message, result);
  }

  public final void onProgressChanged(WebView view, int newProgress)
  {
  }
}
