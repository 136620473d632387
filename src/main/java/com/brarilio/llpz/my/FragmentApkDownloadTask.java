/*
 * Fragment counterpart of the activity download runnable. It polls progress with RefreshTimerTask
 * on a daemon Timer stored in fragment.refreshTimer while UpdateManager.downloadApk blocks. On
 * success it cancels the progress dialog and starts the package installer for apkFile. On failure
 * it sends what 3 to fragment.handler, which UpdateHandler turns into a failure toast.
 */
package com.brarilio.llpz.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.UpdateManager;

import java.io.File;
import java.util.Timer;

final class FragmentApkDownloadTask
    implements Runnable
{

    private final File apkFile;
    private final UpdateBean versionInfo;
    final SettingFragment fragment;

    FragmentApkDownloadTask(SettingFragment fragment, UpdateBean updatebean, File file)
    {
        super();
        this.fragment = fragment;
        versionInfo = updatebean;
        apkFile = file;
    }

    @Override
    public final void run()
    {
        fragment.refreshTimer = new Timer(true);
        RefreshTimerTask refreshtimertask = new RefreshTimerTask(fragment);
        // The first run comes 1000 ms after scheduling, and then one every 300 ms until the cancel
        // calls below.
        fragment.refreshTimer.schedule(refreshtimertask, 1000L, 300L);
        if (UpdateManager.downloadApk(fragment.activity, versionInfo))
        {
            fragment.progressDialog.cancel();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // 0x10000000 is the value of Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(0x10000000);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            fragment.startActivity(intent);
        } else
        {
            Message message = new Message();
            message.what = 3;
            fragment.handler.sendMessage(message);
        }
        // Reached on both paths, so the refresh ticks end when the download call returns.
        fragment.refreshTimer.cancel();
        refreshtimertask.cancel();
    }
}
