/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it holds a single-object post. */
package com.sina.weibo.sdk.api;

public final class WeiboMessage {
    public WebpageObject mediaObject;
}
