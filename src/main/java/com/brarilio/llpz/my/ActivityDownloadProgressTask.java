/*
 * TimerTask for SettingActivity that posts an empty Message with what 2 to the activity's handler
 * on each tick. ActivityApkDownloadTask schedules it every 300 ms.
 */
package com.brarilio.llpz.my;

import android.os.Message;

import java.util.TimerTask;

final class ActivityDownloadProgressTask extends TimerTask {
    final SettingActivity activity;

    ActivityDownloadProgressTask(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 2;
        activity.getHandler().sendMessage(message);
    }
}
