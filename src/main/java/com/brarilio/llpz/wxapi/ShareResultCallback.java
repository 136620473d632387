/*
 * Handles the server reply to the share notification sent from the share entry activity. A success
 * first dispatches message 40000, then either reloads the message list with the credentials stored
 * in AppConfig when the reported progress is 1, or posts a delayed empty message 0 to the
 * activity's handler when a message id is stored. Errors change nothing.
 */
package com.brarilio.llpz.wxapi;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.ProgressBean;
import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.util.MessageDispatcher;

final class ShareResultCallback implements ResultCallback {

    final WXEntryActivity activity;

    ShareResultCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiException error) {

    }

    @Override
    public final void onSuccess(Object data) {
        // The cast expects a ProgressBean for this request; any other type throws
        // ClassCastException.
        ProgressBean pb = (ProgressBean) data;
        MessageDispatcher.getInstance().dispatchMessage(40000);
        if (pb.getProgress() == 1) {
            ApiClient.loadMessageList(MessageDbHelper.getInstance(activity),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getPnum(),
                    AppConfig.getInstance().getPassword(),
                    activity);
        } else {
            String messageId = AppConfig.getInstance().getMessageId();
            // A null id, "0", or "0" padded with spaces posts nothing; any other id posts message
            // 0 to the activity handler after 3000 ms.
            if (messageId != null && !messageId.trim().equals("0")) {
                activity.handler.sendEmptyMessageDelayed(0, 3000);
            }
        }

    }

}
