/*
 * Wraps the caller's login listener. Errors pass straight through. On success the data must be a
 * UserBean, or the cast throws; it gets the account and password this handler was built with
 * before it is forwarded.
 */
package com.brarilio.llpz.api;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;

final class LoginResultHandler implements ResultCallback {

    private final ResultCallback callback;
    private final String account;
    private final String secret;

    LoginResultHandler(ResultCallback callback, String account, String secret) {
        this.callback = callback;
        this.account = account;
        this.secret = secret;
    }

    @Override
    public final void onError(ApiException exception) {
        callback.onError(exception);
    }

    @Override
    public final void onSuccess(Object data) {
        UserBean user = (UserBean) data;
        user.setUserName(account);
        user.setPassword(secret);
        callback.onSuccess(user);
    }
}
