/*
 * Catches exceptions that no other handler caught, writes the stack trace to an error.txt file
 * under the log storage directory, and then kills the app's own process.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.util.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

/**
 * 异常处理
 *
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The application.
	 */
	final MyApplication application;

	/**
	 * Instantiates a new crash handler.
	 *
	 * @param myApplication the my application
	 */
	private CrashHandler(MyApplication myApplication) {
		application = myApplication;
	}

	/**
	 * The byte parameter is not read; this constructor only forwards to the private one.
	 */
	CrashHandler(MyApplication myApplication, byte unused) {
		this(myApplication);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		try {
			// The path is the directory string with error.txt appended directly, with no separator
			// added here. A PrintStream opened on a File replaces any earlier file at that path.
			PrintStream printStream = new PrintStream(new File(
					new StringBuilder(
							String.valueOf(StoragePaths
									.getStorageDirectory("log")))
							.append("error.txt").toString()));
			throwable.printStackTrace(printStream);
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		}
		// Runs whether the trace was written or the file failed to open.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
