/*
 * Fills the TextView passed to bindTextView with a fixed password-change prompt, overwriting its
 * earlier text each time it is called.
 */
package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

/**
 * Loading dialog text while ModifyPwActivity changes the password.
 */
final class ModifyPwLoadingHint implements TextViewBinder {
	final ModifyPwActivity activity;

	ModifyPwLoadingHint(ModifyPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在修改密码,请稍等...");
	}
}
