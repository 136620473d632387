/*
 * Task that starts the native watcher with the device uid and the SDK level, then calls release.
 * Any exception thrown along the way is swallowed.
 */
package com.brarilio.llpz;

import android.os.Build;

import com.brarilio.llpz.util.DeviceInfo;

final class WatchTask extends RemoteServiceStub {

	WatchTask(RemoteService service) {
		this.service = service;
	}

	final RemoteService service;

	@Override
	public final void execute() {
		try {
			Watcher.getInstance().startWatch(DeviceInfo.getUid(),
					Build.VERSION.SDK_INT);
			Watcher.release();
		} catch (Exception localException) {

		}
	}
}
