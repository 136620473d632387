/*
 * Runnable that shows a short toast with its stored message on its stored activity each time it
 * runs.
 */
package com.brarilio.llpz;

import android.app.Activity;

import com.brarilio.llpz.util.AppUtils;

class ToastTask implements Runnable {
	private final Activity activity;
	private final String message;
	final ShareActivityTest test;
	
	ToastTask(final ShareActivityTest test, final Activity activity, final String message) {
		this.test = test;
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void run() {
		AppUtils.showShortToast(this.activity, this.message);
	}
}
