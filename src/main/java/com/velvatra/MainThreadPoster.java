/*
 * One lazily created instance posts runnables to a handler on the main looper, so callers on any
 * thread can queue UI work.
 */
package com.velvatra;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThreadPoster {
	private static MainThreadPoster instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized MainThreadPoster getInstance() {
		if (instance == null) {
			instance = new MainThreadPoster();
		}
		return instance;
	}

	public final void post(Runnable task) {
		handler.post(task);
	}
}
