/* STAND-IN for the WeChat SDK (the WeChat app is not on this device): it hands WeChat's answers to this handler. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
