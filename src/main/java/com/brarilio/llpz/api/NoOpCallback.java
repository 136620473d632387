/*
 * Ignores every outcome, for requests whose reply and errors the caller does not use.
 */
package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.network.ResponseCallback;

final class NoOpCallback implements ResponseCallback {

    @Override
    public final void onServerError(ApiException apiException) {
    }

    @Override
    public final void onRawResponse(String responseData) {
    }

    @Override
    public final void onError(Throwable error) {
    }
}
