package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.TextViewBinder;

final class VoiceCodeNewGeneratingTextBinder implements TextViewBinder {

	final VoiceCodeActivityNew vcan;

	VoiceCodeNewGeneratingTextBinder(VoiceCodeActivityNew vcan) {
		this.vcan = vcan;
	}

	@Override
	public final void bindTextView(TextView tv) {
		tv.setText("正在生成验证码,请稍等...");
	}
}
