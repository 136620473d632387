/*
 * Serves as a ResultCallback for LoginActivity that ignores every outcome: both the error and the
 * success handler have empty bodies.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;

final class LoginEmptyCallback implements ResultCallback {

	final LoginActivity activity;

	LoginEmptyCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException ae) {

	}

	@Override
	public final void onSuccess(Object object) {
		
	}
}
