/*
 * Relays an API result to BindVerifyCodeActivity.sendMessage with code 3 for an ApiException and
 * code 4 for a successful BaseBean. These codes differ from the 1 and 2 that
 * BindVerifyCodeSendCallback sends to the same activity.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class BindVerifyCodeResultCallback implements ResultCallback {
	final BindVerifyCodeActivity activity;

	BindVerifyCodeResultCallback(BindVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException exception) {
		activity.sendMessage(exception, 3);
	}

	@Override
	public final void onSuccess(Object data) {
		BaseBean baseBean = (BaseBean) data;
		activity.sendMessage(baseBean, 4);
	}
}
