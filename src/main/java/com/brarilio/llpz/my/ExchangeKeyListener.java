package com.brarilio.llpz.my;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key goes back inside the exchange records page while it can.
 */
final class ExchangeKeyListener implements View.OnKeyListener {
	final NewExchangeListActivity activity;

	ExchangeKeyListener(NewExchangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}
		return false;
	}
}
