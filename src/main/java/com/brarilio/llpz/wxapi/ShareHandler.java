/*
 * Handler created by the share entry activity; ShareResultCallback posts a delayed message 0 to
 * it, and every message falls into the empty default branch.
 */
package com.brarilio.llpz.wxapi;

import android.os.Handler;
import android.os.Message;

final class ShareHandler extends Handler {

    final WXEntryActivity activity;

    ShareHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
        }
    }

}
