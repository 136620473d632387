package com.brarilio.llpz.my;

import android.os.Message;

import java.util.TimerTask;

final class ActivityDownloadProgressTask extends TimerTask {
    final SettingActivity a;

    ActivityDownloadProgressTask(SettingActivity settingactivity) {
        super();
        a = settingactivity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 2;
        a.getHandler().sendMessage(message);
    }
}
