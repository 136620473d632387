/*
 * Supplies the texts and actions for a two-button notice on VoiceCodeActivityNew that says a voice
 * call is coming and asks whether to go back.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;

final class VoiceCodeNewDialogListener implements Style2DialogType {
	final VoiceCodeActivityNew activity;

	VoiceCodeNewDialogListener(VoiceCodeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTv1(TextView tv1) {
		tv1.setText("温馨提示");
	}

	@Override
	public final void bindTv2(TextView tv2) {
		// Adds 3 px of extra spacing and a 1.2× multiplier between the message lines.
		tv2.setLineSpacing(3.0F, 1.2F);
		tv2.setText("稍等一会儿，你就会接到语音电话哦。\n确认返回吗？");
	}

	@Override
	public final void bindTv3(TextView tv3) {
		tv3.setText("返回");
	}

	@Override
	public final void bindTv4(TextView tv4) {
		tv4.setText("再等等");
	}

	/**
	 * Dismisses the dialog first, then calls releaseActivity on the activity.
	 */
	@Override
	public final void onPrimaryClick() {
		DialogHelper.dismissDialog();
		VoiceCodeActivityNew.releaseActivity(activity);
	}

	/**
	 * Only closes the dialog and leaves the activity as it is.
	 */
	@Override
	public final void onSecondaryClick() {
		DialogHelper.dismissDialog();
	}
}
