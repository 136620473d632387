/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it hands Weibo's answers to a Response. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
