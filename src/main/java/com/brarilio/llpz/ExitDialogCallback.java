/*
 * Fills in and handles the exit confirmation dialog for MainActivity. The four bind methods set
 * the question text, hide the second text view and label the two buttons. The two click callbacks
 * choose between closing only the dialog and shutting the app down.
 */
package com.brarilio.llpz;

import android.view.View;
import android.widget.TextView;

import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;
import com.umeng.analytics.MobclickAgent;

/**
 * 退出回调
 *
 */
final class ExitDialogCallback implements Style2DialogType {
    final MainActivity activity;

    ExitDialogCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void bindTv1(TextView tvText) {
        tvText.setText("是否退出程序？");
    }

    @Override
    public final void bindTv2(TextView tvText) {
        tvText.setVisibility(View.GONE);
    }

    @Override
    public final void bindTv3(TextView tvText) {
        tvText.setText("取消");
    }

    @Override
    public final void bindTv4(TextView tvText) {
        tvText.setText("确定");
    }

    /**
     * Only closes the dialog; the activity and the stored preferences stay as they are.
     */
    @Override
    public final void onPrimaryClick() {
        DialogHelper.dismissDialog();
    }

    @Override
    public final void onSecondaryClick() {
        // The dialog is dismissed first. Both request times are then reset to "0".
        // MobclickAgent.onKillProcess is called before AccountSession.exitApp so the analytics call
        // runs before the session ends.
        DialogHelper.dismissDialog();
        AppUtils.putPreference(activity, "hb_request_time", "0");
        AppUtils.putPreference(activity, "tehui_request_time", "0");
        MobclickAgent.onKillProcess(activity.getApplicationContext());
        AccountSession.finishAllActivities();
        AccountSession.exitApp(activity);
    }
}
