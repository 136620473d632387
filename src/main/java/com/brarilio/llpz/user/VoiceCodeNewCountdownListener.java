/*
 * Feeds countdown events to VoiceCodeActivityNew. Each tick writes the seconds left, for example
 * "30s", into timeView, and finishing calls enableResendButton on the activity.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.util.CountdownListener;

final class VoiceCodeNewCountdownListener implements CountdownListener {

	final VoiceCodeActivityNew activity;

	VoiceCodeNewCountdownListener(VoiceCodeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onTick(int secondsRemaining) {
		activity.timeView.setText(secondsRemaining + "s");
	}

	@Override
	public final void onFinished() {
		VoiceCodeActivityNew.enableResendButton(activity);
	}
}
