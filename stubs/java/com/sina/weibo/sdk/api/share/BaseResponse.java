/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it carries Weibo's answer: errCode 0 posted, 1 cancelled, 2 failed. */
package com.sina.weibo.sdk.api.share;

public final class BaseResponse {
    public int errCode;
    public String errMsg;
}
