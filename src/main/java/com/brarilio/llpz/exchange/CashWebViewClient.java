package com.brarilio.llpz.exchange;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.ShareActivity;
import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.util.AppUtils;

final class CashWebViewClient extends WebViewClient {
	final NewCashFragment fragment;

	CashWebViewClient(NewCashFragment fragment2) {
		fragment = fragment2;
	}

	public final void onPageFinished(WebView view, String url) {
		// Skipped after an error in this load, so the error layout stays visible when the page
		// finishes.
		if (!fragment.loadFailed) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.webView.setVisibility(View.VISIBLE);
		}
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.webView.setVisibility(View.VISIBLE);
		fragment.loadFailed = false;
		super.onPageStarted(view, url, favicon);
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.errorLayout.setVisibility(View.VISIBLE);
		fragment.webView.setVisibility(View.GONE);
		fragment.loadFailed = true;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.equals("lock://earn")) {
			// Opens the main screen with action list and tag common; returning true stops the
			// WebView from loading the link.
			Intent intent = new Intent(fragment.activity, MainActivity.class);
			intent.putExtra("action", "list");
			intent.putExtra("tag", "common");
			fragment.startActivity(intent);
			return true;
		}
		if (url.equals("lock://invite")) {
			AppUtils.startActivity(fragment.activity, ShareActivity.class);
			return true;
		}
		if (url.contains("duiba.do") || !url.equals("lock://problem")) {
			if (url.equals("lock://update-score")) {
				// Logs in again with the stored credentials to refresh user data;
				// ScoreUpdateCallback stores the result.
				ApiClient.loginWithPassword(fragment.activity, fragment.app.getUserInfo().getUserName(), fragment.app.getUserInfo()
						.getPassword(), new ScoreUpdateCallback(this));
				return true;
			}
			// The default returns false, so the WebView loads the URL itself.
			return super.shouldOverrideUrlLoading(view, url);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("web_type", 2);
			// Same web_type 2 screen that ProblemClickListener opens from the question text.
			AppUtils.startActivityWithFlags(fragment.activity, WebActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
			return true;
		}
	}
}
