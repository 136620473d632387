package com.brarilio.llpz.stat;

import com.brarilio.llpz.util.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the app's usage events to the local log file (the one that AppUtils.readLogFile reads
 * and LogUploadTask uploads), one line per event: time, event id and its values.
 */
public final class EventTracker {
	private static final EventTracker instance = new EventTracker();

	public static EventTracker getInstance() {
		return instance;
	}

	private static synchronized void write(String line) {
		String storage = AppUtils.getExternalStoragePath();
		if (storage == null) {
			return;
		}
		File file = new File(storage + "/android/logg.bat");
		file.getParentFile().mkdirs();
		try {
			FileWriter writer = new FileWriter(file, true);
			writer.write(System.currentTimeMillis() + "," + line + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void reportEvent(int event) {
		write(event + ",enter");
	}

	public static void reportMessage(int event, String message) {
		write(event + ",click," + message);
	}

	public static void reportDuration(int event, long start, long end) {
		write(event + ",stay," + (end - start));
	}

	public static void reportStatus(int event, int status, int platform, String message) {
		write(event + ",share," + status + "," + platform + "," + message);
	}
}
