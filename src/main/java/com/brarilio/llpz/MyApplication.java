package com.brarilio.llpz;

import android.app.Application;
import android.content.Intent;

import com.brarilio.llpz.model.InitParamsBean;
import com.brarilio.llpz.model.UserBean;

/**
 * The app: the logged-in user and the start-up config, kept for every screen.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** 1 logged in, 0 not. */
    private int state;
    public UserBean userInfo;
    private InitParamsBean lockConfig;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, (byte) 0));
        startService(new Intent(this, CoreService.class));
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final UserBean getUserInfo() {
        return userInfo;
    }

    /** Keeps the user and stores the account the way the app reads it back ("bin"). */
    public final void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
        UserBean.upload(this, userInfo);
    }

    public final void clearUserInfo() {
        userInfo = null;
    }

    public final InitParamsBean getLockConfig() {
        return lockConfig;
    }

    public final void setLockConfig(InitParamsBean lockConfig) {
        this.lockConfig = lockConfig;
    }
}
