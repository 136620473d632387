/*
 * Holds the field names read from an AdTask's map, and the preference keys under which the app and
 * channel ids are stored through AppUtils.
 */
package com.selrelin;

import android.content.Context;

/**
 * The keys of an AdTask's string map and the SDK's stored ids.
 */
public final class AppConstants {
    static final String AD_ID_KEY = "ad_id";
    static final String AD_NAME_KEY = "ad_name";
    static final String AD_URL_KEY = "ad_url";
    static final String AD_CURRENT_URL_KEY = "ad_current_url";
    static final String AD_DOWN_KEY = "down";
    static final String AD_SHORTCUT_KEY = "add_kj";
    static final String AD_ACTIVE_TIME_KEY = "active_time";
    static final String AD_INSTALL_NOTICE_KEY = "setup_tips";
    static final String AD_INEFFICACY_NOTICE_KEY = "befour_tips";
    static final String AD_EFFICACY_USE_TYPE_KEY = "cate";
    static final String AD_STARTTIME_KEY = "ad_starttime";
    static final String NUMBER_KEY = "number";
    public static final String CHANNEL_ID_KEY = "channel_id";

    /**
     * Stored under "app_id", the key that AdTaskManager reads back when it builds each report.
     */
    static void setAppId(Context context, String appId) {
        AppUtils.setPreference(context, "app_id", appId);
    }

    /**
     * setChannelId and getChannelId share CHANNEL_ID_KEY, so a value set here is what getChannelId
     * returns.
     */
    static void setChannelId(Context context, String channelId) {
        AppUtils.setPreference(context, CHANNEL_ID_KEY, channelId);
    }

    public static String getChannelId(Context context) {
        return AppUtils.getPreference(context, CHANNEL_ID_KEY);
    }
}
