/*
 * Broadcast receiver owned by AssistService that reacts to the screen turning off or on. Screen
 * off runs the service's periodic work in a fixed order. First the record time is checked and
 * screen tasks are paused. Then an update check is scheduled, banners are loaded and push messages
 * are checked. Finally the screen tasks are resumed.
 */
package com.brarilio.llpz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.UpdateManager;

class ScreenReceiver extends BroadcastReceiver {
	final AssistService service;
	
	ScreenReceiver(final AssistService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(final Context paramContext, final Intent intent) {
		final String action = intent.getAction();
		if (action.equals("android.intent.action.SCREEN_OFF")) {
			this.service.checkRecordTime(this.service);
			// The pause and resume calls bracket the banner and push requests; the requests are
			// started between them, and their callbacks may still arrive after the resume.
			AssistService.pauseScreenTasks(this.service);
			UpdateManager.scheduleUpdateCheck(this.service);
			this.service.loadBanner();
			this.service.checkPushMessage();
			AssistService.resumeScreenTasks(this.service);
		} else if (action.equals("android.intent.action.SCREEN_ON")) {
			// A getAd preference equal to "0" returns at once.
			if (AppUtils.getPreferenceOrZero(this.service, "getAd").equals("0")) {
				return;
			}
			final long now = System.currentTimeMillis();
			// Any other stored getAd value must parse as a long, or Long.valueOf throws
			// NumberFormatException.
			final long last = Long.valueOf(AppUtils.getPreferenceOrZero(this.service, "getAd"));
		}
	}
}
