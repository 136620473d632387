package com.brarilio.llpz.util;

import android.os.CountDownTimer;

/**
 * Same as SecondsTimerA but drives resendCountdownSeconds and resendCallback, so the two
 * countdowns never overwrite each other's state.
 */
final class SecondsTimerB extends CountDownTimer {
	final CountdownManager outer;

	SecondsTimerB(CountdownManager cm, long millisInFuture) {
		super(millisInFuture, 1000);
		outer = cm;
	}

	@Override
	public final void onFinish() {
		CountdownManager.resendCountdownSeconds = 0;
		if (outer.resendCallback != null) {
			outer.resendCallback.onFinished();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms left reports 59.
		CountdownManager.resendCountdownSeconds = (int) (millisUntilFinished / 1000);
		if (outer.resendCallback != null) {
			outer.resendCallback.onTick((int) (millisUntilFinished / 1000));
		}
	}
}
