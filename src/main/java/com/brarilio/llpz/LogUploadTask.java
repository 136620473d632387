/*
 * Uploads the local log file to the log endpoint when the file has text, then clears it. Before
 * the upload it stores the current time under preference key lpt. If AppUtils.checkDailyRecord
 * passes, it also reports statistics event 500004 with a value chosen from the screen size and a
 * game switch.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;

class LogUploadTask implements Runnable {
	private final int mode;
	final AssistService service;
	
	LogUploadTask(final AssistService service, final int mode) {
		this.service = service;
		this.mode = mode;
	}

	@Override
	public void run() {
		String log = AppUtils.readLogFile();
		if ((log != null) && (!log.trim().equals(""))) {
			// In mode 2, logs of 20 KB or less are not uploaded yet
			if ((this.mode == 2) && (log.getBytes().length / 1024.0F <= 20)) {
				// Example: 20480 bytes gives 20.0 and returns here; 20481 bytes gives about 20.001
				// and goes on to upload.
				return;
			}
			// The time is stored as a decimal string of epoch milliseconds.
			AppUtils.putPreference(this.service, "lpt", System.currentTimeMillis() + "");
			if (AppUtils.checkDailyRecord(this.service)) {
				final int[] screenSize = AppUtils.getScreenSize(this.service);
				// A first screen dimension under 480 reports 2. Otherwise a game switch of "1"
				// reports 1, and any other switch value reports nothing.
				if (screenSize[0] < 480) {
					EventTracker.getInstance().reportMessage(500004, "2");
				} else if ("1".equals(AppUtils.getGameSwitch(this.service))) {
					EventTracker.getInstance().reportMessage(500004, "1");
				}
			}
			ApiClient.uploadLog(this.service, "http://a.app.example/loger.do?", log);
			// The file is cleared only after uploadLog returns.
			AppUtils.clearLogFile();
		}
	}
}
