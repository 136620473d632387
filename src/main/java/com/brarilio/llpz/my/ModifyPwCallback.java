package com.brarilio.llpz.my;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;

/**
 * The password change reply: what 1 (log in again with the new password), what 0 with the error.
 */
final class ModifyPwCallback implements ResultCallback {
	final ModifyPwActivity activity;

	ModifyPwCallback(ModifyPwActivity activity) {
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
