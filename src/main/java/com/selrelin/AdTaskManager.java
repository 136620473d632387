package com.selrelin;

import android.content.Context;

import com.brarilio.llpz.network.HttpHelper;

/**
 * Reports a web offer wall task's download and install to the wall's server, for the user that
 * AdSdk.setSnuid named.
 */
final class AdTaskManager {
    static final String SERVER = "http://ww.webwall.example/";
    private static AdTaskManager instance;
    private final Context context;

    private AdTaskManager(Context context) {
        this.context = context;
    }

    static synchronized AdTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdTaskManager(context.getApplicationContext());
        }
        return instance;
    }

    void reportDownload(String adId, String taskId) {
        report("download", adId, taskId);
    }

    void reportInstall(String adId, String taskId) {
        report("install", adId, taskId);
    }

    /** Tells the server that a task's app stayed in front long enough; the server rewards it. */
    void reportFinish(String adId, String taskId) {
        report("finish", adId, taskId);
    }

    private void report(final String type, final String adId, final String taskId) {
        final String query = "type=" + type + "&ad_id=" + adId + "&task_id=" + taskId + "&snuid="
                + AppUtils.getPreference(context, "snuid") + "&app_id=" + AppUtils.getPreference(context, "app_id");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpHelper.get(SERVER + "report.php?", query);
                } catch (RuntimeException e) {
                }
            }
        }).start();
    }
}
