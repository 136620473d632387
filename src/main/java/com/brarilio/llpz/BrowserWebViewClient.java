package com.brarilio.llpz;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrelin.AdSdk;

final class BrowserWebViewClient extends WebViewClient
{
  final OpenBrowser browser;

  BrowserWebViewClient(OpenBrowser paramBrowser)
  {
    this.browser = paramBrowser;
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    // 8 is View.GONE, 0 is View.VISIBLE and 4 is View.INVISIBLE.
    this.browser.loadingBar.setVisibility(View.GONE);
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    this.browser.loadingBar.setVisibility(View.VISIBLE);
  }

  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    // On a load error the page is hidden and the error layout shown; nothing in this class
    // restores them.
    this.browser.errorLayout.setVisibility(View.VISIBLE);
    this.browser.errorText.setText("网络不给力,稍后再来吧...");
    this.browser.webView.setVisibility(View.INVISIBLE);
  }

  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Checked in this order: download links go to the ad SDK, "lock:home" and ad list URLs close
    // the browser, and anything else loads normally. Returning true stops the WebView from loading
    // the URL.
    if (paramString.contains("download.php?"))
    {
      AdSdk.openAdTask(this.browser, paramString);
      return true;
    }
    if (paramString.equals("lock:home"))
    {
      this.browser.finish();
      return true;
    }
    if (paramString.contains("adlist.php"))
    {
      this.browser.finish();
      return true;
    }
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
