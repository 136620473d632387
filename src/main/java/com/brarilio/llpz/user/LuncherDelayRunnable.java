/*
 * Waits one second on the thread that runs it, then sends code 10 with a null payload to
 * LuncherActivity.sendMessage.
 */
package com.brarilio.llpz.user;

final class LuncherDelayRunnable implements Runnable {

	final LuncherActivity activity;

	LuncherDelayRunnable(LuncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.sendMessage(null, 10);
	}
}
