/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it holds the app key, redirect and scope of an authorization. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class WeiboAuth {
    public final String appKey;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }
}
