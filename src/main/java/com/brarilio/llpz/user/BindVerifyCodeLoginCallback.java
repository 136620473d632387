/*
 * Turns BindVerifyCodeActivity's login reply into messages through the activity's sendMessage:
 * what 5 carries the ApiException and what 6 carries the UserBean.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;

final class BindVerifyCodeLoginCallback implements ResultCallback {
	final BindVerifyCodeActivity activity;

	BindVerifyCodeLoginCallback(BindVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException exception) {
		activity.sendMessage(exception, 5);
	}

	@Override
	public final void onSuccess(Object data) {
		UserBean userBean = (UserBean) data;
		activity.sendMessage(userBean, 6);
	}
}
