/*
 * Fills the given TextView with a fixed "generating verification code, please wait" message for
 * VoiceCodeActivity.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class VoiceCodeGeneratingTextBinder implements TextViewBinder {

	final VoiceCodeActivity activity;

	VoiceCodeGeneratingTextBinder(VoiceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在生成验证码,请稍等...");
	}
}
