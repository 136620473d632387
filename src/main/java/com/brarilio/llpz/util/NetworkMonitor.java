/*
 * Lazy singleton holder whose static isNetworkConnected asks the application-wide
 * ConnectivityManager whether any network is connected.
 */
package com.brarilio.llpz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarilio.llpz.MyApplication;

/**
 * 网络状况监听器.
 */
public final class NetworkMonitor {

    /**
     * 自身实例
     */
    private static NetworkMonitor instance = null;

    /**
     * 上下文对象
     */
    private static Context context = null;

    /**
     * 网络变化监听器
     */
    private NetworkChangeReceiver receiver = null;

    /**
     * 获取单一实例的方法
     *
     * @return 单一实例
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }

        return instance;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true at the first network whose state is CONNECTED; a missing service, a
                // null array or no connected network gives false.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;

    }
}
