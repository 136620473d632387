package com.brarilio.llpz.util;

import android.os.CountDownTimer;

/**
 * Same as StartCountdownTimer but drives resendCountdownSeconds and resendCallback, so the two
 * countdowns never overwrite each other's state.
 */
final class ResendCountdownTimer extends CountDownTimer {
	final CountdownManager manager;

	ResendCountdownTimer(CountdownManager cm, long millisInFuture) {
		super(millisInFuture, 1000);
		manager = cm;
	}

	@Override
	public final void onFinish() {
		CountdownManager.resendCountdownSeconds = 0;
		if (manager.resendCallback != null) {
			manager.resendCallback.onFinished();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms left reports 59.
		CountdownManager.resendCountdownSeconds = (int) (millisUntilFinished / 1000);
		if (manager.resendCallback != null) {
			manager.resendCallback.onTick((int) (millisUntilFinished / 1000));
		}
	}
}
