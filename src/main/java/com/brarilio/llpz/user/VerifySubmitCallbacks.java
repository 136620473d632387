/*
 * Handles the result of submitting the verify screen's code; the phone number is captured when the
 * callback is built. A failure posts code 3. A success posts the BaseBean as code 4 and then
 * stores that phone through AppConfig.setVerifyCode.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class VerifySubmitCallbacks implements ResultCallback {

    private final String phone;

    final VerifyActivity activity;

    VerifySubmitCallbacks(final VerifyActivity verifyActivity, String phone)
    {
        activity = verifyActivity;
        this.phone = phone;
    }

    @Override
    public final void onError(final ApiException exception) {
        activity.sendMessage(exception, 3);
    }

    @Override
    public final void onSuccess(final Object obj) {
        final BaseBean paramObject = (BaseBean)obj;
        activity.sendMessage(paramObject, 4);
        AppConfig.getInstance().setVerifyCode(this.phone);
  }
}
