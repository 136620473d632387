package com.velvatra;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message (a format and its arguments) in a dialog, on the main thread.
 */
final class DialogHelper implements Runnable {
	private final Activity activity;
	private final String message;
	private final Object[] args;

	DialogHelper(Activity activity, String message, Object... args) {
		this.activity = activity;
		this.message = message;
		this.args = args;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity).setMessage(String.format(message, args))
					.setPositiveButton("确定", null).show();
		}
	}
}
