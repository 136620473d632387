/*
 * Fills the waiting dialog's text view with a fixed message saying the verification code is being
 * requested; nothing is read from the activity.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class BindVerifyCodeRequestingTextBinder implements TextViewBinder {

	final BindVerifyCodeActivity activity;

	BindVerifyCodeRequestingTextBinder(BindVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在请求验证码,请稍等...");
	}
}
