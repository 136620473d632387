package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;
import com.brarilio.llpz.AccountSession;

final class FragmentUpdateDialogListener implements Style2DialogType {
    private final UpdateBean versionInfo;
    final SettingFragment fragment;

    FragmentUpdateDialogListener(SettingFragment fragment, UpdateBean updatebean) {
        super();
        this.fragment = fragment;
        versionInfo = updatebean;
    }

    @Override
    public final void bindTv1(TextView textview) {
        textview.setText((new StringBuilder()).append("示例应用更新至 v").append(versionInfo.getVersion()).toString());
    }

    @Override
    public final void bindTv2(TextView textview) {
        textview.setText(versionInfo.getWhatNews());
    }

    @Override
    public final void bindTv3(TextView textview) {
        textview.setText("取消");
    }

    @Override
    public final void bindTv4(TextView textview) {
        textview.setText("确定");
    }

    @Override
    public final void onPrimaryClick() {
        DialogHelper.dismissDialog();
        if (versionInfo.getForceUpdate() == 1) {
            AccountSession.getInstance();
            AccountSession.finishAllActivities();
        }
    }

    @Override
    public final void onSecondaryClick() {
        DialogHelper.dismissDialog();
        SettingFragment.stateCodes.put(fragment.activity.getPackageName(), Integer.valueOf(0));
        SettingFragment.downloadUpdate(fragment, versionInfo);
    }
}
