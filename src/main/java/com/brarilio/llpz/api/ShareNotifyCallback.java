/*
 * Bridges a share notification response to a ResultCallback. parseShareTips yields a ProgressBean
 * that goes to onSuccess, and server ApiExceptions pass straight through to onError.
 */
package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.ProgressBean;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

final class ShareNotifyCallback implements ResponseCallback {

    private final ResultCallback listener;

    ShareNotifyCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onServerError(ApiException apiException) {
        listener.onError(apiException);
    }

    @Override
    public final void onRawResponse(String responseData) {
        ProgressBean progressBean = ApiResponseParser.parseShareTips(responseData);
        listener.onSuccess(progressBean);
    }

    @Override
    public final void onError(Throwable error) {
        // Any thrown failure is reported as code -1 with its message, so a listener handles one
        // ApiException type for every error.
        ApiException apiException = new ApiException(-1, "网络异常", error.getMessage());
        listener.onError(apiException);
    }
}
