package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class VoiceCodeNewRequestCallback implements ResultCallback {

	final VoiceCodeActivityNew vcan;
	private final boolean isRetry;

	VoiceCodeNewRequestCallback(VoiceCodeActivityNew vcan, boolean isRetry) {
		this.vcan = vcan;
		this.isRetry = isRetry;
	}

	@Override
	public final void onError(ApiException exception) {
		vcan.sendMessage(exception, 0);
	}

	@Override
	public final void onSuccess(Object data) {
		BaseBean baseBean = (BaseBean) data;
		if (isRetry) {
			vcan.sendMessage(baseBean, 2);
		} else {
			vcan.sendMessage(baseBean, 1);
		}
	}
}
