/*
 * Handles the result of the startup init request. An error does nothing, and a successful
 * InitParamsBean with status 0 is stored on MyApplication as the lock config.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.InitParamsBean;

final class LuncherAppInitCallback implements ResultCallback {

	final LuncherActivity activity;

	LuncherAppInitCallback(LuncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException ae) {

	}

	@Override
	public final void onSuccess(Object object) {
		InitParamsBean initParamsBean = (InitParamsBean) object;
		// A null bean or a non-zero status leaves the application's lock config unchanged.
		if (initParamsBean != null && initParamsBean.getStatus() == 0) {
			((MyApplication) activity.getApplication()).setLockConfig(
					initParamsBean);
		}
	}
}
