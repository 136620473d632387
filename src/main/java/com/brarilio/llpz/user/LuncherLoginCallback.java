/*
 * Relays the launcher's login reply to LuncherActivity: what 0 with the ApiException on error, and
 * what 1 with the UserBean on success. These match the activity's handleMessage cases.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;

final class LuncherLoginCallback implements ResultCallback {

	final LuncherActivity activity;

	LuncherLoginCallback(LuncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException ae) {
		activity.sendMessage(ae, 0);
	}

	@Override
	public final void onSuccess(Object object) {
		UserBean userBean = (UserBean) object;
		activity.sendMessage(userBean, 1);
	}
}
