package com.brarilio.llpz.my;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;

/**
 * The login with the new password: what 3 with the user, what 2 when it fails.
 */
final class ModifyPwSubmitCallback implements ResultCallback {
	final ModifyPwActivity activity;

	ModifyPwSubmitCallback(ModifyPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException error) {
		activity.sendMessage(error, 2);
	}

	@Override
	public final void onSuccess(Object result) {
		activity.sendMessage(result, 3);
	}
}
