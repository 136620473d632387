/*
 * Performs one request on a pool thread and reports through the callback. It calls onServerError
 * when AppUtils.parseResult returns an ApiException, onRawResponse otherwise, and onError for any
 * throwable.
 */
package com.brarilio.llpz.network;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.util.AppUtils;

final class RequestTask implements Runnable {
    final RequestExecutor owner;
    private final String url;
    private final ResponseCallback callback;
    private final String method;
    private final String params;

    RequestTask(RequestExecutor owner, String method, String url, String params, ResponseCallback callback) {
        this.owner = owner;
        this.method = method;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String raw = null;

        try {
            // Only the exact lowercase "get" selects GET; any other string, including "GET", is
            // sent as a POST.
            if (method.equals("get")) {
                raw = HttpHelper.get(url, params);
            } else {
                raw = HttpHelper.post(url, params);
            }

            // raw is null when the server returned 400 or more, and parseResult receives it
            // unchanged.
            ApiException ex = AppUtils.parseResult(raw);

            if (ex != null) {
                this.callback.onServerError(ex);
                return;
            }

            this.callback.onRawResponse(raw);
        } catch (Throwable t) {
            // Anything thrown from onServerError or onRawResponse also lands here and is reported
            // through onError.
            this.callback.onError(t);
        }
    }
}
