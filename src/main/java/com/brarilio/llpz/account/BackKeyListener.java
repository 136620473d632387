/*
 * Decides what the back key does in a NewTaskWebView, reading the finished flag that
 * LinkWebViewClient sets while the page reports an open dialog.
 */
package com.brarilio.llpz.account;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener
{
	final NewTaskWebView webView;
	BackKeyListener(NewTaskWebView taskView) {
		webView = taskView;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				if (webView.finished)
				{
					// Cleared first, so the next press goes to history or closes the screen unless
					// the page raises the flag again.
					webView.finished = false;
					webView.webView.loadUrl("javascript:back()");
					return true;
				}
				else 
				{
					if (webView.webView.canGoBack()) {
						webView.webView.goBack();
						return true;
					}
				}
				NewTaskWebView.releaseActivity(webView);
				return false;
			}
		}
		return false;
	}

}
