package com.brarilio.llpz.util;

import android.os.CountDownTimer;

/**
 * One-second countdown that mirrors the whole seconds left into
 * CountdownManager.startCountdownSeconds, then notifies the callback if one is set.
 */
final class SecondsTimerA extends CountDownTimer {
	final CountdownManager outer;

	SecondsTimerA(CountdownManager cm, long millisInFuture) {
		super(millisInFuture, 1000);
		outer = cm;
	}

	@Override
	public final void onFinish() {
		// Zeroed before the callback runs, so a listener that reads the shared value sees the
		// finished state.
		CountdownManager.startCountdownSeconds = 0;
		if (outer.callback != null) {
			outer.callback.onFinished();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms left reports 4.
		CountdownManager.startCountdownSeconds = (int) (millisUntilFinished / 1000);
		if (outer.callback != null) {
			outer.callback.onTick((int) (millisUntilFinished / 1000));
		}
	}
}
