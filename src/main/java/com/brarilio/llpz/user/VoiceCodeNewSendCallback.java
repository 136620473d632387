package com.brarilio.llpz.user;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class VoiceCodeNewSendCallback implements ResultCallback {

	final VoiceCodeActivityNew vcan;
	private final String token;

	VoiceCodeNewSendCallback(VoiceCodeActivityNew vcan, String token) {
		this.vcan = vcan;
		this.token= token;
	}

	@Override
	public final void onError(ApiException exception) {
		vcan.sendMessage(exception, 0);
	}

	@Override
	public final void onSuccess(Object data) {
		BaseBean baseBean = (BaseBean) data;
		vcan.sendMessage(baseBean, 3);
		AppConfig.getInstance().setVerifyCode(token);
	}
}
