/*
 * A process-wide singleton runs two separate countdowns, a main one and a resend one, each a
 * CountDownTimer built from this manager and a duration in milliseconds. Starting either one
 * cancels its previous timer first, so at most one of each runs. The seconds each was started with
 * are kept in package-visible statics. The resume methods restart from these values, and
 * cancelCountdowns clears them to zero.
 */
package com.brarilio.llpz.util;

import android.os.CountDownTimer;

public final class CountdownManager {

	CountdownListener resendCallback;
	CountdownListener callback;

	private CountDownTimer resendCountdownTimer;
	private CountDownTimer countdownTimer;
	private static CountdownManager instance;

	static int resendCountdownSeconds = 0;
	static int startCountdownSeconds = 0;

	private CountdownManager() {
	}

	/**
	 * Created lazily; synchronized so that concurrent first calls share one instance.
	 */
	public synchronized static CountdownManager getInstance() {
		if (instance == null)
			instance = new CountdownManager();
		return instance;
	}

	public void startCountdown(int value, CountdownListener callback) {
		this.callback = callback;
		startCountdownSeconds = value;
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// Converts seconds to milliseconds, so 60 becomes 60000; values above 2147483 overflow
		// int.
		countdownTimer = new StartCountdownTimer(this, value * 1000);
		countdownTimer.start();
	}

	public boolean resumeCountdown(CountdownListener listener) {
		if (startCountdownSeconds > 0) {
			startCountdown(startCountdownSeconds, listener);
			return true;
		}
		return false;
	}

	public void startResendCountdown(int value, CountdownListener callback) {
		this.resendCallback = callback;
		resendCountdownSeconds = value;
		if (resendCountdownTimer != null)
			resendCountdownTimer.cancel();
		resendCountdownTimer = new ResendCountdownTimer(this, value * 1000);
		resendCountdownTimer.start();
	}

	public boolean resumeResendCountdown(CountdownListener listener) {
		// Stores the listener even when nothing restarts, which resumeCountdown does not do.
		this.resendCallback = listener;
		if (resendCountdownSeconds > 0) {
			startResendCountdown(resendCountdownSeconds, listener);
			return true;
		}
		return false;
	}

	/**
	 * Sets 60 without starting a timer, so a later resumeResendCountdown runs for 60 seconds.
	 */
	public static void resetResendSeconds() {
		resendCountdownSeconds = 60;
	}

	public void cancelCountdowns() {
		if (resendCountdownTimer != null) {
			resendCountdownTimer.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// Zeroing makes both resume methods return false until a new start.
		resendCountdownSeconds = 0;
		startCountdownSeconds = 0;
	}
}
