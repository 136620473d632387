/* STAND-IN for the WeChat SDK (the WeChat app is not on this device): it carries WeChat's answer: errCode 0 sent, -2 cancelled by the user, -4 refused. */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
