package com.brarilio.llpz.my;

import java.util.TimerTask;

/**
 * While the update downloads, asks the "my" tab to show its progress (what 2).
 */
final class RefreshTimerTask extends TimerTask {
	final SettingFragment a;

	RefreshTimerTask(SettingFragment settingfragment) {
		a = settingfragment;
	}

	@Override
	public final void run() {
		a.sendMessage(null, 2);
	}
}
