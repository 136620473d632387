/*
 * Drives the voice-code screen's resend countdown. Each tick shows the seconds with an "s" suffix,
 * such as "5s", and when the countdown finishes the activity resets its resend button.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.util.CountdownListener;

final class VoiceCountdownListener implements CountdownListener{
	final VoiceCodeActivity activity;

	VoiceCountdownListener(final VoiceCodeActivity voiceCodeActivity)
    {
        activity = voiceCodeActivity;
    }

    @Override
    public final void onFinished() {
        activity.resetRegetButton();
    }

    @Override
    public final void onTick(final int seconds) {
        activity.countdownText.setText(seconds + "s");
    }
}
