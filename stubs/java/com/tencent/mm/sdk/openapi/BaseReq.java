/* STAND-IN for the WeChat SDK (the WeChat app is not on this device): it carries a request's transaction id. */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
