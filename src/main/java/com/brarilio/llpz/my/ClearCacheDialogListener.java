/*
 * Callbacks for a SettingActivity confirmation dialog that has a title and no body. The primary
 * button only dismisses it. The secondary button dismisses it, resets the session, wipes local
 * data, and then exits through AccountSession.
 */
package com.brarilio.llpz.my;

import android.view.View;
import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.util.Style2DialogType;

final class ClearCacheDialogListener implements Style2DialogType {
    final SettingActivity activity;

    ClearCacheDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindTv1(TextView tv) {
        tv.setText("\u662F\u5426\u9000\u51FA\u7A0B\u5E8F\uFF1F");
    }

    @Override
    public final void bindTv2(TextView tv) {
        // GONE removes the body view from the layout, so the dialog shows only the title and the
        // two buttons.
        tv.setVisibility(View.GONE);
    }

    @Override
    public final void bindTv3(TextView tv) {
        tv.setText("\u53D6\u6D88");
    }

    @Override
    public final void bindTv4(TextView tv) {
        tv.setText("\u786E\u5B9A");
    }

    @Override
    public final void onPrimaryClick() {
        DialogHelper.dismissDialog();
    }

    @Override
    public final void onSecondaryClick() {
        DialogHelper.dismissDialog();
        // The in-memory session is reset first (state 0, then clearUserInfo). Notifications, the
        // message database helper, the stored preferences and the databases directory are cleared
        // next. exitApp is the last call.
        activity.app.setState(0);
        activity.app.clearUserInfo();
        SettingActivity.cancelNotifications(activity);
        MessageDbHelper.release();
        SettingActivity.clearBinPreference(activity);
        // The path is built from the package name, giving the app's private databases folder under
        // /data/data.
        SettingActivity.clearDirectory("/data/data/" + activity.getPackageName() + "/databases");
        AccountSession.getInstance();
        AccountSession.exitApp(activity);
    }
}
