/*
 * Fills the SettingActivity update dialog: a title built from the offered version, a body from its
 * release notes, and two button labels. The primary click only dismisses the dialog, unless the
 * update is forced. The secondary click resets the download progress entry and starts the update
 * through SettingActivity.startUpdate.
 */
package com.brarilio.llpz.my;

import android.util.Log;
import android.widget.TextView;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;
import com.brarilio.llpz.AccountSession;

final class ActivityUpdateDialogListener implements Style2DialogType
{
    final SettingActivity activity;
    private final UpdateBean versionInfo;

    ActivityUpdateDialogListener(SettingActivity activity, UpdateBean versionInfo)
    {
        super();
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void bindTv1(TextView tv)
    {
        tv.setText("\u793a\u4f8b\u5e94\u7528\u66f4\u65b0\u81f3 v" + versionInfo.getVersion());
    }

    @Override
    public final void bindTv2(TextView tv)
    {
        tv.setText(versionInfo.getWhatNews());
    }

    @Override
    public final void bindTv3(TextView tv)
    {
        tv.setText("\u53d6\u6d88");
    }

    @Override
    public final void bindTv4(TextView tv)
    {
        tv.setText("\u786e\u5b9a");
    }

    @Override
    public final void onPrimaryClick()
    {
        DialogHelper.dismissDialog();
        // When forceUpdate equals 1, closing the dialog is not the end:
        // AccountSession.finishAllActivities runs, so declining a forced update leaves no screen
        // open.
        if (versionInfo.getForceUpdate() == 1)
        {
            AccountSession.getInstance();
            AccountSession.finishAllActivities();
        }
    }

    @Override
    public final void onSecondaryClick()
    {
        DialogHelper.dismissDialog();
        // Seeds this package's entry in the static progressMap with 0 before the download starts,
        // so the entry exists and begins at zero.
        SettingActivity.progressMap.put(activity.context.getPackageName(), 0);
        Log.e("app_", versionInfo.getDownloadUrl());
        SettingActivity.startUpdate(activity, versionInfo);
    }
}
