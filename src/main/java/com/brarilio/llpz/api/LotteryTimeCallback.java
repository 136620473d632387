package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.LotteryBean;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

/** Package-private callback that converts response data or server errors into result callbacks. */
final class LotteryTimeCallback implements ResponseCallback {
    private final ResultCallback dispatcher;

    /**
     * A network failure reaches the dispatcher as an error with code -1.
     */
    LotteryTimeCallback(ResultCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onServerError(ApiException exception) {
        // 默认委托直接转发错误，无需额外逻辑。
        dispatcher.onError(exception);
    }

    @Override
    public void onRawResponse(String json) {
        // Whatever parseNextTime returns goes to onSuccess without a check.
        LotteryBean payload = ApiResponseParser.parseNextTime(json);
        dispatcher.onSuccess(payload);
    }

    @Override
    public void onError(Throwable throwable) {
        ApiException networkException = new ApiException(-1, "网络异常", throwable.getMessage());
        dispatcher.onError(networkException);
    }
}
