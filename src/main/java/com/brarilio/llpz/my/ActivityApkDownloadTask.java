/*
 * Runs the APK download for a SettingActivity on whatever thread executes it. While
 * UpdateManager.downloadApk blocks, a daemon Timer drives ActivityDownloadProgressTask. On success
 * it closes the progress dialog and hands the downloaded file to the package installer. On failure
 * it posts what 3 to the activity's handler. The activity's timer and progressDialog fields are
 * shared with the activity and its other helpers.
 */
package com.brarilio.llpz.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.UpdateManager;

import java.io.File;
import java.util.Timer;

final class ActivityApkDownloadTask implements Runnable {
    final SettingActivity activity;
    private final UpdateBean versionInfo;
    private final File apkFile;

    ActivityApkDownloadTask(SettingActivity activity, UpdateBean versionInfo, File apkFile) {
        super();
        this.activity = activity;
        this.versionInfo = versionInfo;
        this.apkFile = apkFile;
    }

    @Override
    public final void run() {
        activity.timer = new Timer(true);
        ActivityDownloadProgressTask activitydownloadprogresstask = new ActivityDownloadProgressTask(activity);
        // The first tick comes after 1000 ms and then one every 300 ms. Because the timer is a
        // daemon, it cannot keep the process alive by itself.
        activity.timer.schedule(activitydownloadprogresstask, 1000L, 300L);
        if (UpdateManager.downloadApk(activity.context, versionInfo)) {
            activity.progressDialog.cancel();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // A NEW_TASK flag is set on the intent that opens the package installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } else {
            Message message = new Message();
            message.what = 3;
            activity.getHandler().sendMessage(message);
        }
        // This runs after either branch, so progress ticks stop once the download call returns,
        // whatever its result.
        activity.timer.cancel();
        activitydownloadprogresstask.cancel();
    }
}
