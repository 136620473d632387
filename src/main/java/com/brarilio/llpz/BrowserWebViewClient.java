/*
 * Ties an OpenBrowser screen's loading bar and error view to WebView page events, and intercepts
 * some navigations. Download links go to AdSdk.openAdTask, while the home scheme and ad list pages
 * close the screen.
 */
package com.brarilio.llpz;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrelin.AdSdk;

final class BrowserWebViewClient extends WebViewClient
{
  final OpenBrowser browser;

  BrowserWebViewClient(OpenBrowser browser)
  {
    this.browser = browser;
  }

  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.browser.loadingBar.setVisibility(View.GONE);
  }

  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.browser.loadingBar.setVisibility(View.VISIBLE);
  }

  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    this.browser.errorLayout.setVisibility(View.VISIBLE);
    this.browser.errorText.setText("网络不给力,稍后再来吧...");
    // INVISIBLE keeps the WebView's layout space while the error layout is shown over the same
    // screen.
    this.browser.webView.setVisibility(View.INVISIBLE);
  }

  /**
   * Returning true stops the WebView from loading a handled URL itself. The checks run in order,
   * so a URL containing both markers is handled as a download.
   */
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (url.contains("download.php?"))
    {
      AdSdk.openAdTask(this.browser, url);
      return true;
    }
    if (url.equals("lock:home"))
    {
      this.browser.finish();
      return true;
    }
    if (url.contains("adlist.php"))
    {
      this.browser.finish();
      return true;
    }
    return super.shouldOverrideUrlLoading(view, url);
  }
}
