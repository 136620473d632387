/*
 * Fills the given TextView with a fixed "submitting, please wait" message for
 * FindPasswordActivity.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class FindPasswordSubmittingTextBinder implements TextViewBinder {

	final FindPasswordActivity activity;

	FindPasswordSubmittingTextBinder(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		// This replaces any text already in the view.
		tv.setText("正在提交,请稍等...");
	}
}
