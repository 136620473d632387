package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

/** Package-private callback that converts response data or server errors into result callbacks. */
final class ResetPasswordCallback implements ResponseCallback {
    private final ResultCallback dispatcher;

    /**
     * Each of the three outcomes leads to one dispatcher call.
     */
    ResetPasswordCallback(ResultCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onServerError(ApiException exception) {
        // 默认委托直接转发错误，无需额外逻辑。
        dispatcher.onError(exception);
    }

    @Override
    public void onRawResponse(String json) {
        // The result is forwarded as a BaseBean without a check.
        BaseBean result = ApiResponseParser.parseResult(json);
        dispatcher.onSuccess(result);
    }

    @Override
    public void onError(Throwable throwable) {
        // Code -1 separates network failures from server errors on the shared onError path;
        // getMessage may be null.
        ApiException networkException = new ApiException(-1, "网络异常", throwable.getMessage());
        dispatcher.onError(networkException);
    }
}
