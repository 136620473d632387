/*
 * Initialises TaskManager with the activity and fetches the offer list with getTaskList(1, true).
 * The result is posted through MainThreadPoster in a ShowOfferRunnable, which hands it to
 * fragment.dispatch. Any exception is swallowed, so a failed load posts nothing.
 */
package com.brarilio.llpz.account;

import com.velvatra.MainThreadPoster;

import qq.zz.pp.os.ads.ItemList;
import qq.zz.pp.os.ads.TaskManager;

final class LoadOfferTask implements Runnable {
    final AccountFragment fragment;
    LoadOfferTask(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            TaskManager.getInstance(fragment.activity);
            ItemList offer = TaskManager.getTaskList(1, true);
            MainThreadPoster.getInstance().post(new ShowOfferRunnable(this, offer));
        } catch (Exception ignored) {}
    }
}
