/*
 * Handles SettingFragment messages by their what code. 0 passes an UpdateBean to checkForUpdate, 1
 * reports that the app is already current, and 2 refreshes download progress from stateCodes. 3
 * reports a download failure, 200 replaces the fragment's item list, and 20000 shows the user's
 * total money. FragmentUpdateCheckThread sends 0 and 1, and FragmentApkDownloadTask sends 3.
 */
package com.brarilio.llpz.my;

import android.os.Handler;
import android.os.Message;

import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.ToastUtil;

import java.util.ArrayList;

final class UpdateHandler extends Handler {
    final SettingFragment fragment;

    UpdateHandler(SettingFragment fragment) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // this must be created on a thread that has one, normally the main thread.
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0: // '\0'
                DialogHelper.dismissDialog();
                // The cast depends on what 0 always carrying an UpdateBean, as
                // FragmentUpdateCheckThread sends it.
                UpdateBean updatebean = (UpdateBean) message.obj;
                fragment.checkForUpdate(updatebean);
                break;

            case 1: // '\001'
                DialogHelper.dismissDialog();
                ToastUtil.showToast(fragment.activity, "\u5F53\u524D\u5DF2\u662F\u6700\u65B0\u7248\u672C", 0);
                break;

            case 3: // '\003'
                // The progress dialog and any DialogHelper dialog are both closed before the
                // failure toast is shown.
                fragment.progressDialog.cancel();
                DialogHelper.dismissDialog();
                ToastUtil.showToast(fragment.activity, "\u4E0B\u8F7D\u5931\u8D25,\u8BF7\u91CD\u8BD5", 3500);
                break;

            case 2: // '\002'
                try {
                    // If this package's key is absent, get returns null and intValue throws. The
                    // catch prints the trace and skips that tick, leaving the dialog's progress
                    // unchanged.
                    fragment.progressDialog.setProgress(SettingFragment.stateCodes.get(fragment.activity.getPackageName()).intValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 200: // '\310'
                fragment.items = (ArrayList) message.obj;
                // An empty list is still stored in fragment.items, but prepareItems is called only
                // when at least one item arrived.
                if (fragment.items.size() > 0) {
                    fragment.prepareItems();

                }
                break;

            case 20000:
                fragment.mobileText.setText(fragment.app.getUserInfo().getTotalMoney());
                break;
        }
    }
}
