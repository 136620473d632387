/*
 * Relays a voice-code request result to VoiceCodeActivityNew.sendMessage. Any error goes with code
 * 0, and a success goes with code 2 when the callback was built with isRetry true, otherwise with
 * code 1.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class VoiceCodeNewRequestCallback implements ResultCallback {

	final VoiceCodeActivityNew activity;
	/**
	 * Chooses the success code, so a first request and a repeat can be told apart.
	 */
	private final boolean isRetry;

	VoiceCodeNewRequestCallback(VoiceCodeActivityNew activity, boolean isRetry) {
		this.activity = activity;
		this.isRetry = isRetry;
	}

	@Override
	public final void onError(ApiException exception) {
		activity.sendMessage(exception, 0);
	}

	@Override
	public final void onSuccess(Object data) {
		BaseBean baseBean = (BaseBean) data;
		// For example, a callback built with true posts its BaseBean with code 2.
		if (isRetry) {
			activity.sendMessage(baseBean, 2);
		} else {
			activity.sendMessage(baseBean, 1);
		}
	}
}
