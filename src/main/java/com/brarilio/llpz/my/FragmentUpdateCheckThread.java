package com.brarilio.llpz.my;

import com.brarilio.llpz.util.UpdateManager;

final class FragmentUpdateCheckThread extends Thread {
    final SettingFragment a;

    FragmentUpdateCheckThread(SettingFragment settingfragment) {
        super();
        a = settingfragment;
    }

    @Override
    public final void run() {
        a.pendingUpdate = UpdateManager.getUpdateInfo(a.activity);
        if (UpdateManager.isValidUpdate(a.pendingUpdate)) {
            a.sendMessage(a.pendingUpdate, 0);
            return;
        } else {
            a.sendMessage(null, 1);
            return;
        }
    }
}
