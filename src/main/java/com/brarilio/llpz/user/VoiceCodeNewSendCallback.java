/*
 * Handles the result of submitting a voice code on VoiceCodeActivityNew. A failure sends code 0
 * with the ApiException, and a success sends code 3 with the BaseBean and then saves the token as
 * AppConfig's verify code.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class VoiceCodeNewSendCallback implements ResultCallback {

	final VoiceCodeActivityNew activity;
	private final String token;

	VoiceCodeNewSendCallback(VoiceCodeActivityNew activity, String token) {
		this.activity = activity;
		this.token= token;
	}

	@Override
	public final void onError(ApiException exception) {
		activity.sendMessage(exception, 0);
	}

	@Override
	public final void onSuccess(Object data) {
		BaseBean baseBean = (BaseBean) data;
		activity.sendMessage(baseBean, 3);
		// Runs only on success and after sendMessage, so an error leaves the stored code as it
		// was.
		AppConfig.getInstance().setVerifyCode(token);
	}
}
