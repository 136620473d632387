package com.brarilio.llpz.user;

import com.brarilio.llpz.util.CountdownListener;

final class VoiceCodeNewCountdownListener implements CountdownListener {

	final VoiceCodeActivityNew vcan;

	VoiceCodeNewCountdownListener(VoiceCodeActivityNew vcan) {
		this.vcan = vcan;
	}

	@Override
	public final void onTick(int secondsRemaining) {
		vcan.timeView.setText(secondsRemaining + "s");
	}

	@Override
	public final void onFinished() {
		VoiceCodeActivityNew.enableResendButton(vcan);
	}
}
