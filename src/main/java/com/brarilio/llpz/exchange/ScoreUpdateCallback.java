package com.brarilio.llpz.exchange;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.util.MessageDispatcher;

final class ScoreUpdateCallback implements ResultCallback {
	final CashWebViewClient webClient;

	ScoreUpdateCallback(CashWebViewClient cashWebViewClient) {
		webClient = cashWebViewClient;
	}

	/**
	 * Errors are ignored, leaving the stored user unchanged.
	 */
	public final void onError(ApiException error) {
	}

	public final void onSuccess(Object data) {
		UserBean userBean = (UserBean) data;
		webClient.fragment.app.setUserInfo(userBean);
		MessageDispatcher.getInstance().dispatchMessage(20000);
	}
}
