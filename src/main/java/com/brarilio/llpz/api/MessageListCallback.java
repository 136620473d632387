/*
 * Parses message-list replies with the context into a NewsListBean and forwards it; in
 * loadMessageList the listener is a MessageCacheCallback. Server errors pass through unchanged. A
 * thrown error becomes an ApiException with code -1 that holds the throwable's message, which may
 * be null.
 */
package com.brarilio.llpz.api;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.NewsListBean;
import com.brarilio.llpz.network.ResponseCallback;
import com.brarilio.llpz.util.ApiResponseParser;

final class MessageListCallback implements ResponseCallback {

    private final ResultCallback listener;
    private final Context context;

    MessageListCallback(ResultCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onServerError(ApiException apiException) {
        listener.onError(apiException);
    }

    @Override
    public final void onRawResponse(String responseData) {
        NewsListBean newsBean = ApiResponseParser.parseMessageList(context, responseData);
        listener.onSuccess(newsBean);
    }

    @Override
    public final void onError(Throwable error) {
        ApiException apiException = new ApiException(-1, "网络异常", error.getMessage());
        listener.onError(apiException);
    }
}
