/*
 * Receives the outcome of an API call: a parsed value or an ApiException.
 */
package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(ApiException error);
}
