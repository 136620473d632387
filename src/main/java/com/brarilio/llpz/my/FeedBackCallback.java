/*
 * Forwards both outcomes of the feedback request to FeedBackActivity.sendMessage: the ApiException
 * or the result object, each with its own number.
 */
package com.brarilio.llpz.my;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;

/**
 * The feedback reply: what 1 on success, what 0 with the error.
 */
final class FeedBackCallback implements ResultCallback {
	final FeedBackActivity activity;

	FeedBackCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException error) {
		activity.sendMessage(error, 0);
	}

	@Override
	public final void onSuccess(Object result) {
		activity.sendMessage(result, 1);
	}
}
