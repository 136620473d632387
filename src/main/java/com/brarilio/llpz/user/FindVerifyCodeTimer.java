/*
 * Runs a 60-second, one-tick-per-second countdown on FindVerifyCodeActivity. Each tick writes the
 * seconds left into codeText, and finishing re-enables getCodeButton so a new code can be
 * requested.
 */
package com.brarilio.llpz.user;

import android.graphics.Color;
import android.os.CountDownTimer;

final class FindVerifyCodeTimer extends CountDownTimer {

	final FindVerifyCodeActivity activity;

	FindVerifyCodeTimer(FindVerifyCodeActivity activity) {
		// 60000 ms in total, with onTick called every 1000 ms.
		super(60000L, 1000L);
		this.activity= activity;
	}

	@Override
	public final void onFinish() {
		// Cancels the activity's countDownTimer, then re-enables the button, paints it white and
		// shows the resend label.
		activity.countDownTimer.cancel();
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.codeText.setText("重发验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 12999 ms left shows "12s".
		activity.codeText.setText(millisUntilFinished / 1000L + "s");	
	}
}
