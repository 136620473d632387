/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it carries a request's transaction id. */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
