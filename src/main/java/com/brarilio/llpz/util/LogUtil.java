/*
 * Writes debug logs under the shared TAG with the caller's tag as a prefix, only while enabled is
 * true, which it is not at start.
 */
package com.brarilio.llpz.util;

import android.util.Log;

/**
 * 日志记录
 */
public final class LogUtil {
    public static String TAG = "webFolder";
    private static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(TAG, tag + ": " + msg);
        }
    }
}
