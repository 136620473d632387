/*
 * Handles the user-info request. On success it stores the UserBean on the application, posts it
 * with code 0 so AccountHandler shows it, and dispatches 20000 through MessageDispatcher. Errors
 * go out as code 2, which may open the login dialog.
 */
package com.brarilio.llpz.account;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.util.MessageDispatcher;

final class AccountInfoCallback implements ResultCallback {
    final AccountFragment fragment;
    AccountInfoCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ApiException error) {
		fragment.postToHandler(error, 2);
    }

    @Override
    public final void onSuccess(Object result) {
	UserBean user = (UserBean) result;
		fragment.app.setUserInfo(user);// 更新账户信息
		fragment.postToHandler(user, 0);
		MessageDispatcher.getInstance().dispatchMessage(20000);

	}
}
