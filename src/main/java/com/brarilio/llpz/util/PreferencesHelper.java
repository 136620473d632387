/*
 * Reads and writes int and long values in one private SharedPreferences file named by prefsName.
 * Writes go through commit, which saves synchronously and returns whether it succeeded.
 */
package com.brarilio.llpz.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharedPreferences 帮助类，负责配置项的读取、保存等操作.
 */
public final class PreferencesHelper {
    public static String prefsName = "DiscoveryPreferences";

    /**
     * Stores 0 under the key rather than removing it, so getInt later returns 0, not the -1
     * default.
     */
    public static boolean resetValue(Context context, String key) {
        boolean result;
        int value = 0;
        SharedPreferences shared = context.getSharedPreferences(prefsName,
                Activity.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putInt(key, value);

        result = editor.commit();

        return result;
    }

    public static boolean saveLong(final Context context, String key,
                                   long value) {
        boolean result;
        SharedPreferences shared = context.getSharedPreferences(prefsName,
                Activity.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putLong(key, value);
        result = editor.commit();
        return result;
    }

    public static int getInt(final Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        // -1 is the value for an absent key, so a stored -1 cannot be told apart from a missing
        // one. A key written by saveLong makes this read throw a ClassCastException.
        int value = shared.getInt(key, -1);
        return value;
    }
}
