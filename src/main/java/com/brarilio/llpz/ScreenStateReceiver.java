/*
 * Handles screen-off broadcasts for CoreService when no call is in progress. It checks the
 * keyguard permission and reads time stamps from an encrypted "bin" preference and from the plain
 * "time_stamp" preference. Screen-on and user-present broadcasts are matched but do nothing.
 */
package com.brarilio.llpz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

/**
 * 屏幕状态广播接收器
 *
 */
final class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * The service.
     */
    final CoreService service;

    /**
     * Instantiates a new screen state receiver.
     *
     * @param coreService the core service
     */
    ScreenStateReceiver(CoreService coreService) {
        service = coreService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.SCREEN_OFF")) {
            //屏幕关闭且当前不在通话中时
            if (service.startFlags != 1) {
                AppUtils.hasPermission(service, "android.permission.DISABLE_KEYGUARD");
                try {
                    String bin = AppUtils.getEncryptedPreference(context,
                            "bin");
                    // A null or empty bin string skips parsing. Otherwise the time_stamp entry
                    // from DeviceInfo.parseParams must be a numeric string, or Long.valueOf throws
                    // and the catch below logs the exception.
                    if (bin != null && !bin.equals("")) {
                        long avl = Long.valueOf((String) DeviceInfo.parseParams(bin)
                                .get("time_stamp"));
                    }
                    //查找更新时间
                    String timeStamp = AppUtils.getPreferenceOrZero(service, "time_stamp");
                    // A stored value of "0" skips the second read. Any other value must parse as a
                    // long, or the exception is caught below.
                    if (!timeStamp.equals("0")) {
                        long now = System.currentTimeMillis();
                        long bt = Long.valueOf(AppUtils.getPreferenceOrZero(service,
                                "time_stamp"));
                    }
                } catch (Exception e) {
                    // Every exception from the preference reads and parsing is only printed, so a
                    // bad stored value does not escape onReceive.
                    e.printStackTrace();
                }
            }
        } else if (action.equals("android.intent.action.SCREEN_ON")) {
            // 屏幕打开
        } else if (action.equals("android.intent.action.USER_PRESENT")) {
            // 解除锁屏时
        }
    }
}
