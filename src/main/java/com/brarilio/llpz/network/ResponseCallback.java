/*
 * Receives the outcome of a RequestTask through these three methods, on the pool thread that ran
 * it.
 */
package com.brarilio.llpz.network;

import com.brarilio.llpz.model.ApiException;

public interface ResponseCallback {

    public void onServerError(ApiException apiException);

    public void onRawResponse(String data);

    public void onError(Throwable t);
}
