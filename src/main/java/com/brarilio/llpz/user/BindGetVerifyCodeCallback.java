/*
 * Relays the outcome of an API request back to BindGetVerifyCodeActivity: a failure passes the
 * ApiException to sendMessage with code 1, and a success passes the BaseBean with code 2.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class BindGetVerifyCodeCallback implements ResultCallback {
	final BindGetVerifyCodeActivity activity;

	BindGetVerifyCodeCallback(BindGetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException exception) {
		activity.sendMessage(exception, 1);
	}

	@Override
	public final void onSuccess(Object data) {
		// The cast throws ClassCastException if the API layer delivers anything other than a
		// BaseBean.
		BaseBean baseBean = (BaseBean) data;
		activity.sendMessage(baseBean, 2);
	}
}
