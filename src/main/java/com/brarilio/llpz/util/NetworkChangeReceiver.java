/*
 * Receives broadcasts and, for the connectivity-change action, only writes a debug log line; a
 * null intent or context is ignored.
 */
package com.brarilio.llpz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent == null || context == null) {
            return;
        }

        action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            LogUtil.debug("RsNetStateHelpers", "notify connect action");
        }
    }
}
