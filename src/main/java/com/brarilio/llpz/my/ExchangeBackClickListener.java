/*
 * Click handler that passes its activity, fixed at construction, to
 * NewExchangeListActivity.releaseActivity on every tap.
 */
package com.brarilio.llpz.my;

import android.view.View;

/**
 * Closes the exchange records page.
 */
final class ExchangeBackClickListener implements View.OnClickListener {
	final NewExchangeListActivity activity;

	ExchangeBackClickListener(NewExchangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NewExchangeListActivity.releaseActivity(activity);
	}
}
