/*
 * Turns network events for a registration-score request into ResultCallback calls: raw JSON is
 * parsed and passed to onSuccess, while server errors and transport failures both reach onError as
 * ApiException.
 */
package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

/** Package-private callback that converts response data or server errors into result callbacks. */
final class RegisterCallback implements ResponseCallback {
    private final ResultCallback dispatcher;

    RegisterCallback(ResultCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onServerError(ApiException exception) {
        // 默认委托直接转发错误，无需额外逻辑。
        dispatcher.onError(exception);
    }

    @Override
    public void onRawResponse(String json) {
        // The parsed value is forwarded as a plain Object, with no type check before onSuccess.
        Object regScore = ApiResponseParser.parseRegScore(json);
        dispatcher.onSuccess(regScore);
    }

    @Override
    public void onError(Throwable throwable) {
        // Transport failures are wrapped with code -1 and the throwable's message, so onError in
        // this class always receives an ApiException.
        ApiException networkException = new ApiException(-1, "网络异常", throwable.getMessage());
        dispatcher.onError(networkException);
    }
}
