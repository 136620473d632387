/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it authorizes through the Weibo app, which grants it when the user does not cancel. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public final class SsoHandler {
    private final WeiboAuth auth;

    public SsoHandler(Activity activity, WeiboAuth auth) {
        this.auth = auth;
    }

    public void authorize(WeiboAuthListener listener) {
        if (WeiboShareSDK.userResult == 1) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", auth.appKey + "-" + System.currentTimeMillis());
        listener.onComplete(values);
    }

    /** The Weibo app's answer through onActivityResult; authorize has already answered here. */
    public void authorizeCallBack(int requestCode, int resultCode, android.content.Intent data) {
    }
}
