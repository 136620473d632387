package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

/** Package-private callback that converts response data or server errors into result callbacks. */
final class UserInfoCallback implements ResponseCallback {
    private final ResultCallback dispatcher;

    UserInfoCallback(ResultCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onServerError(ApiException exception) {
        // 默认委托直接转发错误，无需额外逻辑。
        dispatcher.onError(exception);
    }

    @Override
    public void onRawResponse(String json) {
        // The user info is forwarded as a plain Object.
        Object userInfo = ApiResponseParser.parseUserInfo(json);
        dispatcher.onSuccess(userInfo);
    }

    @Override
    public void onError(Throwable throwable) {
        // Network failures use the same onError as server errors, with code -1 to tell them apart;
        // only the throwable's message is kept, and it may be null.
        ApiException networkException = new ApiException(-1, "网络异常", throwable.getMessage());
        dispatcher.onError(networkException);
    }
}
