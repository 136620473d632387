/*
 * Runnable that UpdateManager.scheduleUpdateCheck starts on a new thread; it fetches the update
 * info, then hands it to the Wi-Fi download check.
 */
package com.brarilio.llpz.util;

import android.content.Context;

import com.brarilio.llpz.model.UpdateBean;

final class UpdateCheckTask implements Runnable
{
	private final Context appContext;

	UpdateCheckTask(Context appContext)
	{
		this.appContext = appContext;
	}

	@Override
	public final void run()
	{
		UpdateBean updateInfo = UpdateManager.fetchUpdateInfo(appContext);
		UpdateManager.downloadUpdateIfNeeded(appContext, updateInfo);
	}
}
