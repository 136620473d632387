/*
 * Supplies the dialog that AccountHandler opens for an ApiException: applyNormal shows the error's
 * message and applyHighlight sets the "确定" (OK) label. refresh dismisses the dialog, logs out,
 * clears the stored session and opens LoginActivity. It then finishes the hosting activity, so
 * back does not return to the account screen.
 */
package com.brarilio.llpz.account;

import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.user.LoginActivity;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.TextStyler;

final class LoginRedirectCallback implements TextStyler {
    final AccountHandler handler;
    private final ApiException error;
    LoginRedirectCallback(AccountHandler handler, ApiException error) {
        this.handler = handler;
    	this.error=error;
    }

    @Override
    public final void refresh() {
        DialogHelper.dismissDialog();
        AccountSession.logout();
        AccountSession.clearSession(handler.fragment.activity);
        AppUtils.startActivity(handler.fragment.activity, LoginActivity.class);
        handler.fragment.activity.finish();
    }

    @Override
    public final void applyNormal(TextView tv) {
    	tv.setText(error.getMessage());
    }

    @Override
    public final void applyHighlight(TextView tv) {
        tv.setText("确定");
    }
}
