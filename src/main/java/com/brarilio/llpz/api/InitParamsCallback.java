/*
 * Converts the init-params response for a ResultCallback. It first saves a jump flag in
 * preferences, then parses the share configuration into an InitParamsBean for onSuccess. Server
 * errors pass through untouched.
 */
package com.brarilio.llpz.api;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.InitParamsBean;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;
import com.brarilio.llpz.util.AppUtils;

final class InitParamsCallback implements ResponseCallback {

    private final ResultCallback listener;
    private final Context context;

    InitParamsCallback(ResultCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onServerError(ApiException apiException) {
        listener.onError(apiException);
    }

    @Override
    public final void onRawResponse(String responseData) {
        // Whatever isJumpEnabled returns is stored as text through string concatenation, under
        // "is_jump", before the listener is told of success.
        AppUtils.putPreference(context, "is_jump", ApiResponseParser.isJumpEnabled(responseData) + "");
        InitParamsBean initParams = ApiResponseParser.parseShareConfig(responseData);
        listener.onSuccess(initParams);
    }

    @Override
    public final void onError(Throwable error) {
        // Failures still use code -1, but with a different fixed message text from the sibling
        // callbacks.
        ApiException apiException = new ApiException(-1, "服务器异常", error.getMessage());
        listener.onError(apiException);
    }
}
