/*
 * STAND-IN for the Weibo SDK (the Weibo app is not on this device): it takes a post and answers as Weibo does, by starting the calling screen again with the
 * result, which handleWeiboResponse hands to the Response.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean registerApp();

    int getWeiboAppSupportAPI();

    boolean sendRequest(BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
