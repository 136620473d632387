/*
 * Pushes a WebView's loading progress and page title into its BannerActivity: each progress value
 * goes to the activity's progressBar, and a non-blank title is URL-decoded into emptyField.
 */
package com.brarilio.llpz;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.net.URLDecoder;

/**
 * 更新横幅页面的加载进度与标题
 *
 */
final class BannerChromeClient extends WebChromeClient {
    final BannerActivity activity;

    /**
     * Instantiates a new banner chrome client.
     *
     * @param bannerActivity the banner activity
     */
    BannerChromeClient(BannerActivity bannerActivity) {
        activity = bannerActivity;
    }

    /**
     * onJsAlert and onJsBeforeUnload only defer to the default WebChromeClient behaviour.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message,
                                          JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        // Any value below 100 makes the bar visible; at 100 its visibility is left as it was.
        if (100 != progress) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Blank or whitespace-only titles are skipped and the previous value stays. A title that
        // fails to decode, for example one with a stray '%' sign, is printed to the log and
        // emptyField keeps its old value.
        if (title != null && !title.trim().equals("")) {
            try {
                activity.emptyField = URLDecoder.decode(title, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
