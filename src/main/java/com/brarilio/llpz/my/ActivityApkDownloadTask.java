package com.brarilio.llpz.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.UpdateManager;

import java.io.File;
import java.util.Timer;

final class ActivityApkDownloadTask implements Runnable {
    final SettingActivity a;
    private final UpdateBean versionInfo;
    private final File apkFile;

    ActivityApkDownloadTask(SettingActivity settingactivity, UpdateBean versionInfo, File apkFile) {
        super();
        a = settingactivity;
        this.versionInfo = versionInfo;
        this.apkFile = apkFile;
    }

    @Override
    public final void run() {
        a.timer = new Timer(true);
        ActivityDownloadProgressTask activitydownloadprogresstask = new ActivityDownloadProgressTask(a);
        a.timer.schedule(activitydownloadprogresstask, 1000L, 300L);
        if (UpdateManager.downloadApk(a.context, versionInfo)) {
            a.progressDialog.cancel();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(268435456);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            a.startActivity(intent);
        } else {
            Message message = new Message();
            message.what = 3;
            a.getHandler().sendMessage(message);
        }
        a.timer.cancel();
        activitydownloadprogresstask.cancel();
    }
}
