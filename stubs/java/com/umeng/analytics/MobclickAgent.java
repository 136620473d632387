/*
 * STAND-IN for the analytics SDK's MobclickAgent (an analytics service, not rebuilt here): it
 * accepts the app's page and session calls and keeps nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onKillProcess(Context context) {
    }
}
