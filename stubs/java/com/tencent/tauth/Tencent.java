/*
 * STAND-IN for the QQ SDK (the QQ app is not on this device): it makes the SDK's entry object. userCancels is what the user does in QQ with the next
 * share; only a test sets it.
 */
package com.tencent.tauth;

import android.content.Context;

public final class Tencent {
    public static boolean userCancels = false;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getQQToken() {
        return appId;
    }

    /** QQ's answer through onActivityResult; the share's listener has already heard it here. */
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
