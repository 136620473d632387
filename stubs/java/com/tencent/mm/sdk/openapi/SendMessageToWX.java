/* STAND-IN for the WeChat SDK (the WeChat app is not on this device): it names the "send a message" request and its answer. */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 a chat, 1 the moments. */
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
