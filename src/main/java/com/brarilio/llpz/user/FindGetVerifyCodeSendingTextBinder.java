/*
 * Writes a fixed "sending verification code, please wait" message into the TextView supplied for
 * FindGetVerifyCodeActivity.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class FindGetVerifyCodeSendingTextBinder implements TextViewBinder {

	final FindGetVerifyCodeActivity activity;

	FindGetVerifyCodeSendingTextBinder(FindGetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		// Overwrites whatever the view showed before.
		tv.setText("正在发送验证码,请稍等...");
	}
}
