/*
 * Fills the given TextView with a fixed "logging in, please wait" message for LoginActivity.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class LoginLoggingInTextBinder implements TextViewBinder {

	final LoginActivity activity;

	LoginLoggingInTextBinder(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在登录,请稍等...");
	}
}
