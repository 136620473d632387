package com.selrelin;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task of the web offer wall, kept as a string map (the keys are AppConstants' and the link's
 * own), plus the seconds its app has been in front so far and where it came from (0 the web
 * wall, 1 an app the user already had).
 */
final class AdTask {
    private final HashMap<String, String> values = new HashMap<String, String>();
    int elapsedSeconds;
    int source;

    void put(String key, String value) {
        values.put(key, value);
    }

    private String get(String key) {
        return values.get(key);
    }

    private int getInt(String key) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    String getPackageName() {
        return get("pack_name");
    }

    String getDownloadUrl() {
        return get(AppConstants.AD_DOWN_KEY);
    }

    String getAdName() {
        return get(AppConstants.AD_NAME_KEY);
    }

    String getAdId() {
        return get(AppConstants.AD_ID_KEY);
    }

    String getTaskId() {
        return get("task_id");
    }

    String getOpenTime() {
        return get("ad_opentime");
    }

    /** "1" when the app is to be opened right after its install. */
    String getOpenFlag() {
        return get(AppConstants.AD_EFFICACY_USE_TYPE_KEY);
    }

    int getStartFlag() {
        return getInt(AppConstants.AD_STARTTIME_KEY);
    }

    int getTaskType() {
        return getInt("task_type");
    }

    int getParam() {
        return getInt("param");
    }

    int getDateDiff() {
        return getInt("date_diff");
    }

    /** The seconds that the app must stay in front. */
    int getActiveTime() {
        return getInt(AppConstants.AD_ACTIVE_TIME_KEY);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject(values);
        try {
            json.put("elapsed_seconds", elapsedSeconds);
            json.put("source", source);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    static AdTask parse(String text) {
        AdTask task = new AdTask();
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                task.put(key, json.isNull(key) ? null : json.getString(key));
            }
            task.elapsedSeconds = json.optInt("elapsed_seconds");
            task.source = json.optInt("source");
        } catch (JSONException e) {
        }
        return task;
    }
}
