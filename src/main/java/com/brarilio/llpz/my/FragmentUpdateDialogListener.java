/*
 * Dialog content and actions for a SettingFragment update offer. The title is 示例应用更新至 v plus the
 * version, the body is the release notes, and the buttons read 取消 (cancel) and 确定 (confirm). One
 * click path only dismisses, or ends all activities when the update is forced. The other seeds the
 * progress entry and calls SettingFragment.downloadUpdate.
 */
package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;
import com.brarilio.llpz.AccountSession;

final class FragmentUpdateDialogListener implements Style2DialogType {
    private final UpdateBean versionInfo;
    final SettingFragment fragment;

    FragmentUpdateDialogListener(SettingFragment fragment, UpdateBean versionInfo) {
        super();
        this.fragment = fragment;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void bindTv1(TextView tv) {
        tv.setText("示例应用更新至 v" + versionInfo.getVersion());
    }

    @Override
    public final void bindTv2(TextView tv) {
        tv.setText(versionInfo.getWhatNews());
    }

    @Override
    public final void bindTv3(TextView tv) {
        tv.setText("取消");
    }

    @Override
    public final void bindTv4(TextView tv) {
        tv.setText("确定");
    }

    @Override
    public final void onPrimaryClick() {
        DialogHelper.dismissDialog();
        // forceUpdate 1 turns a dismissal into AccountSession.finishAllActivities, so the app does
        // not continue on the old version.
        if (versionInfo.getForceUpdate() == 1) {
            AccountSession.getInstance();
            AccountSession.finishAllActivities();
        }
    }

    @Override
    public final void onSecondaryClick() {
        DialogHelper.dismissDialog();
        // UpdateHandler's what 2 case reads this same key. Without the 0 seed, get would return
        // null, and intValue would throw inside that case's catch on every tick.
        SettingFragment.stateCodes.put(fragment.activity.getPackageName(), 0);
        SettingFragment.downloadUpdate(fragment, versionInfo);
    }
}
