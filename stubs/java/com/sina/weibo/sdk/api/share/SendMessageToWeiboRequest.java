/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it posts a single-object message. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public final class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
