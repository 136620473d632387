/*
 * Fills and handles a two-button dialog saying one more task is needed before the next raffle. The
 * four bind methods set the title "温馨提示", the message, and the "取消" (cancel) and "立即做任务" (do a
 * task now) labels. The primary action only closes the dialog. The secondary action closes it and
 * opens MainActivity with the same "deeplist" and "deep" extras as the other task-list shortcuts.
 */
package com.brarilio.llpz.account;

import android.content.Intent;
import android.widget.TextView;

import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;

final class TaskDialogCallback implements Style2DialogType {
    final AccountFragment fragment;
    TaskDialogCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrimaryClick() {
        DialogHelper.dismissDialog();
    }

    @Override
    public final void onSecondaryClick() {
		DialogHelper.dismissDialog();
		Intent intent = new Intent();
		intent.setClass(fragment.activity, MainActivity.class);
		intent.putExtra("action", "deeplist");
		intent.putExtra("tag", "deep");
		fragment.startActivity(intent);
    }

    @Override
    public final void bindTv1(TextView tv) {
        tv.setText("温馨提示");
    }

    @Override
    public final void bindTv2(TextView tv) {
        tv.setText("亲，再做个任务就可以继续抽奖了");
    }

    @Override
    public final void bindTv3(TextView tv) {
        tv.setText("取消");
    }

    @Override
    public final void bindTv4(TextView tv) {
        tv.setText("立即做任务");
    }
}
