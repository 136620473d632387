package com.brarilio.llpz.my;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;

/**
 * The earnings reply: what 1 with the records, what 0 on an error.
 */
final class PayListCallback implements ResultCallback {
	final PayListActivity activity;

	PayListCallback(PayListActivity activity) {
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
