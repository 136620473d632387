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
    final SettingFragment a;

    FragmentApkDownloadTask(SettingFragment settingfragment, UpdateBean updatebean, File file)
    {
        super();
        a = settingfragment;
        versionInfo = updatebean;
        apkFile = file;
    }

    @Override
    public final void run()
    {
        a.refreshTimer = new Timer(true);
        RefreshTimerTask refreshtimertask = new RefreshTimerTask(a);
        a.refreshTimer.schedule(refreshtimertask, 1000L, 300L);
        if (UpdateManager.downloadApk(a.activity, versionInfo))
        {
            a.progressDialog.cancel();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(0x10000000);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            a.startActivity(intent);
        } else
        {
            Message message = new Message();
            message.what = 3;
            a.handler.sendMessage(message);
        }
        a.refreshTimer.cancel();
        refreshtimertask.cancel();
    }
}
