/*
 * Background thread that stores UpdateManager.getUpdateInfo's result in the fragment's shared
 * pendingUpdate field. It then sends what 0 with that result if isValidUpdate accepts it,
 * otherwise what 1 with null. UpdateHandler handles both messages.
 */
package com.brarilio.llpz.my;

import com.brarilio.llpz.util.UpdateManager;

final class FragmentUpdateCheckThread extends Thread {
    final SettingFragment fragment;

    FragmentUpdateCheckThread(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.pendingUpdate = UpdateManager.getUpdateInfo(fragment.activity);
        if (UpdateManager.isValidUpdate(fragment.pendingUpdate)) {
            fragment.sendMessage(fragment.pendingUpdate, 0);
            return;
        } else {
            fragment.sendMessage(null, 1);
            return;
        }
    }
}
