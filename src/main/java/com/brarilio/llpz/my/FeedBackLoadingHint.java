/*
 * Writes one fixed submitting prompt into whatever TextView bindTextView receives, replacing its
 * earlier text on every call.
 */
package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

/**
 * Loading dialog text while FeedBackActivity sends the feedback.
 */
final class FeedBackLoadingHint implements TextViewBinder {
	final FeedBackActivity activity;

	FeedBackLoadingHint(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在提交,请稍等...");
	}
}
