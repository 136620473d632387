package com.brarilio.llpz.my;

import java.util.TimerTask;

/**
 * While the update downloads, asks the "my" tab to show its progress (what 2).
 */
final class RefreshTimerTask extends TimerTask {
	final SettingFragment fragment;

	RefreshTimerTask(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.sendMessage(null, 2);
	}
}
