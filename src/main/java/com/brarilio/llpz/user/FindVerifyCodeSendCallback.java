/*
 * Handles the result of submitting a code on FindVerifyCodeActivity. It sends code 3 with the
 * ApiException on failure and code 4 with the BaseBean on success, and on success it also stores
 * the token in AppConfig.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class FindVerifyCodeSendCallback implements ResultCallback {

	final FindVerifyCodeActivity activity;
	/**
	 * The value given at construction, written to AppConfig only if the request succeeds.
	 */
	private final String token;

	FindVerifyCodeSendCallback(FindVerifyCodeActivity activity, String token) {
		this.activity = activity;
		this.token= token;
	}

	@Override
	public final void onError(ApiException exception) {
		activity.sendMessage(exception, 3);
	}

	@Override
	public final void onSuccess(Object data) {
		BaseBean baseBean = (BaseBean) data;
		activity.sendMessage(baseBean, 4);
		// Runs after sendMessage, and only on success, so a failed request leaves the stored
		// verify code unchanged.
		AppConfig.getInstance().setVerifyCode(token);
	}
}
