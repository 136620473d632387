/*
 * Builds a Bundle holding web_type and starts WebActivity through AppUtils.startActivityWithFlags
 * with FLAG_ACTIVITY_NEW_TASK. Each tap creates a fresh Bundle, so one launch never carries extras
 * from another.
 */
package com.brarilio.llpz.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.util.AppUtils;

/**
 * Opens the FAQ page (WebActivity, web_type 2) from the exchange records page.
 */
final class ExchangeHelpClickListener implements View.OnClickListener {
	final NewExchangeListActivity activity;

	ExchangeHelpClickListener(NewExchangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("web_type", 2);
		AppUtils.startActivityWithFlags(activity, WebActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
	}
}
