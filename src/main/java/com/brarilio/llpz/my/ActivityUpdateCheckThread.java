package com.brarilio.llpz.my;

import com.brarilio.llpz.util.UpdateManager;

final class ActivityUpdateCheckThread extends Thread {
    final SettingActivity a;

    ActivityUpdateCheckThread(SettingActivity settingactivity) {
        super();
        a = settingactivity;
    }

    @Override
    public final void run() {
        a.updateInfo = UpdateManager.getUpdateInfo(a.context);
        if (UpdateManager.isValidUpdate(a.updateInfo)) {
            a.sendMessage(a.updateInfo, 0);
            return;
        } else {
            a.sendMessage(null, 1);
            return;
        }
    }
}
