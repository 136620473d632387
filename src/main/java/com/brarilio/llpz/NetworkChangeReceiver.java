/*
 * Listens for connectivity-change broadcasts and tells MainActivity whether a network is
 * connected. It posts 2 when none is connected and 3 when one is, which MainActivityHandler turns
 * into showing or hiding the network title bar.
 */
package com.brarilio.llpz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarilio.llpz.util.NetworkMonitor;

/**
 * 网络变化广播接收器
 *
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * The activity.
     */
    final MainActivity activity;

    /**
     * Instantiates a new network change receiver.
     *
     * @param mainActivity the main activity
     */
    NetworkChangeReceiver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the connectivity action is handled; any other action returns without posting a
        // message.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // get mobile state
            NetworkInfo netInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // get wifi state
            NetworkInfo netInfo2 = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkMonitor.getInstance();
            // The posted code comes from NetworkMonitor's static isNetworkConnected, called after
            // getInstance.
            if (!NetworkMonitor.isNetworkConnected()) {
                activity.postMessage(2);
            } else {
                activity.postMessage(3);
            }
        }
    }
}
