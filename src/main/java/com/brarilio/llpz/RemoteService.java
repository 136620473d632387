package com.brarilio.llpz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that CoreService binds; its binder (WatchTask) starts the device watcher.
 */
public class RemoteService extends Service {
	private final WatchTask binder = new WatchTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
