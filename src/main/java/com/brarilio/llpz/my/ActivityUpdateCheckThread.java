/*
 * Background thread that fetches update info into the activity's shared updateInfo field. It
 * reports what 0 with that info when UpdateManager.isValidUpdate accepts it, otherwise what 1 with
 * a null payload.
 */
package com.brarilio.llpz.my;

import com.brarilio.llpz.util.UpdateManager;

final class ActivityUpdateCheckThread extends Thread {
    final SettingActivity activity;

    ActivityUpdateCheckThread(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateInfo = UpdateManager.getUpdateInfo(activity.context);
        if (UpdateManager.isValidUpdate(activity.updateInfo)) {
            activity.sendMessage(activity.updateInfo, 0);
            return;
        } else {
            activity.sendMessage(null, 1);
            return;
        }
    }
}
