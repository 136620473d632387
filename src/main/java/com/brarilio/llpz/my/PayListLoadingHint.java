/*
 * Fills the waiting dialog's text view with a fixed please-wait message while PayListActivity
 * fetches the earnings; it reads nothing from the activity.
 */
package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

/**
 * Loading dialog text while PayListActivity loads the earnings.
 */
final class PayListLoadingHint implements TextViewBinder {
	final PayListActivity activity;

	PayListLoadingHint(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在加载,请稍等...");
	}
}
