package com.brarilio.llpz;

import android.app.Activity;

import com.brarilio.llpz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens of the app, so that a screen can close itself and the app can close all
 * of them, and ends the logged-in session.
 */
public final class AccountSession {
    private static AccountSession instance;
    private static List<Activity> activities;

    public static AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }

    public static void init() {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
    }

    public static void register(Activity activity) {
        init();
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Forgets the screen and closes it. */
    public static void unregister(Activity activity) {
        init();
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAllActivities() {
        init();
        for (Activity activity : new ArrayList<Activity>(activities)) {
            unregister(activity);
        }
    }

    /** Forgets the stored account, so that the next start asks for a login. */
    public static void clearSession() {
        MyApplication app = MyApplication.getInstance();
        AppUtils.putPreference(app, "bin", "");
        app.clearUserInfo();
    }

    public static void clearSession(Activity activity) {
        clearSession();
    }

    /** Closes the screens of the ended session. */
    public static void resetSession() {
        finishAllActivities();
    }

    public static void logout() {
        MyApplication.getInstance().setState(0);
    }

    /** Closes every screen and ends the app's process. */
    public static void exitApp(Activity activity) {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
