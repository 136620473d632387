/*
 * STAND-IN for the WeChat SDK (the WeChat app is not on this device): it takes the app's share request and answers as WeChat does, by starting the app's
 * <package>.wxapi.WXEntryActivity with the result, which handleIntent hands to onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
