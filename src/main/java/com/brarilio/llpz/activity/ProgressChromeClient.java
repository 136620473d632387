/*
 * Mirrors WebActivity's page load progress onto its progress bar, whose maximum is set to 100.
 */
package com.brarilio.llpz.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient
{
	final WebActivity activity;
	ProgressChromeClient(WebActivity webActivity) {
		super();
		activity = webActivity;
	}
	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		activity.progressBar.setProgress(newProgress);
		// The bar is hidden only at exactly 100 and shown again for any lower value, such as when
		// a new page starts.
		if(100 == newProgress){
			activity.progressBar.setVisibility(View.GONE);
		}else{
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}

}
