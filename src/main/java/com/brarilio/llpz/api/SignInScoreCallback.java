package com.brarilio.llpz.api;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

/** Package-private callback that converts response data or server errors into result callbacks. */
final class SignInScoreCallback implements ResponseCallback {
    private final ResultCallback dispatcher;
    private final android.content.Context context;

    /**
     * A network failure reaches the dispatcher as an error with code -1.
     */
    SignInScoreCallback(ResultCallback dispatcher, android.content.Context context) {
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public void onServerError(ApiException exception) {
        // 默认委托直接转发错误，无需额外逻辑。
        dispatcher.onError(exception);
    }

    @Override
    public void onRawResponse(String json) {
        // The parsed catch score goes on as a String.
        String catchScore = ApiResponseParser.extractCatchScore(json);
        dispatcher.onSuccess(catchScore);
    }

    @Override
    public void onError(Throwable throwable) {
        ApiException networkException = new ApiException(-1, "网络异常", throwable.getMessage());
        dispatcher.onError(networkException);
    }
}
