/*
 * STAND-IN for the Weibo SDK (the Weibo app is not on this device): it makes the share API. userResult is what the user does in Weibo with the next post:
 * 0 posts it (the default), 1 cancels it; only a test sets it.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {
    public static int userResult = 0;

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean isWeiboAppInstalled() {
                return true;
            }

            public boolean registerApp() {
                return true;
            }

            public int getWeiboAppSupportAPI() {
                return 10351;
            }

            public boolean sendRequest(BaseRequest request) {
                Intent answer = new Intent(context, context.getClass());
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                answer.putExtra("errcode", userResult);
                context.startActivity(answer);
                return true;
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra("errcode")) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra("errcode", 0);
                response.errMsg = response.errCode == 0 ? "" : "cancelled";
                handler.onResponse(response);
                return true;
            }
        };
    }
}
