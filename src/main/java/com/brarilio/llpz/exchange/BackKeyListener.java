/*
 * Makes the Back key step back through the fragment's WebView history before leaving the screen.
 */
package com.brarilio.llpz.exchange;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
	final NewCashFragment fragment;

	BackKeyListener(NewCashFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts only on key-down, so one press moves back one page and is consumed.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && fragment.webView.canGoBack()) {
			fragment.webView.goBack();
			fragment.webView.getOriginalUrl().contains("webprolist.do");
			return true;
		}
		// False lets the host handle Back when there is no page to return to.
		return false;
	}
}
