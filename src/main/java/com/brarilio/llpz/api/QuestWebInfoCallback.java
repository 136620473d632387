/*
 * Bridges a quest web info response to a ResultCallback. parseRewardMoney yields a FlagBean that
 * goes to onSuccess, and server ApiExceptions are forwarded unchanged.
 */
package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.FlagBean;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

final class QuestWebInfoCallback implements ResponseCallback {

    private final ResultCallback listener;

    QuestWebInfoCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onServerError(ApiException apiException) {
        listener.onError(apiException);
    }

    @Override
    public final void onRawResponse(String responseData) {
        FlagBean flag = ApiResponseParser.parseRewardMoney(responseData);
        listener.onSuccess(flag);
    }

    @Override
    public final void onError(Throwable error) {
        // A network failure becomes code -1 plus the throwable's message, which may be null; the
        // throwable itself is not passed on.
        ApiException apiException = new ApiException(-1, "网络异常", error.getMessage());
        listener.onError(apiException);
    }
}
