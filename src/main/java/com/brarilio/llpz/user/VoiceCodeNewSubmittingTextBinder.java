/*
 * Fills the given TextView with a fixed "submitting verification code, please wait" message for
 * VoiceCodeActivityNew.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class VoiceCodeNewSubmittingTextBinder implements TextViewBinder {

	final VoiceCodeActivityNew activity;

	VoiceCodeNewSubmittingTextBinder(VoiceCodeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在提交验证码,请稍等...");
	}
}
