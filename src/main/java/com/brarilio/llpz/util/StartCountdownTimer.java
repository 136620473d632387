/*
 * Counts down in one-second steps, writing the whole seconds left to the shared
 * CountdownManager.startCountdownSeconds and passing them to the manager's callback when one is
 * set. Seconds are floored, so 4,999 ms left gives 4; onFinish sets the value to 0 itself.
 */
package com.brarilio.llpz.util;

import android.os.CountDownTimer;

final class StartCountdownTimer extends CountDownTimer {
	final CountdownManager manager;

	StartCountdownTimer(CountdownManager cm, long millisInFuture) {
		super(millisInFuture, 1000);
		manager = cm;
	}

	@Override
	public final void onFinish() {
		CountdownManager.startCountdownSeconds = 0;
		if (manager.callback != null) {
			manager.callback.onFinished();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		CountdownManager.startCountdownSeconds = (int) (millisUntilFinished / 1000);
		if (manager.callback != null) {
			manager.callback.onTick((int) (millisUntilFinished / 1000));
		}
	}
}
