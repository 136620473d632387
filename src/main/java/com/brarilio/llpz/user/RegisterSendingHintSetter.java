/*
 * Supplies the "sending verification code" progress text for the register screen; bindTextView
 * reads only the view it is given.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class RegisterSendingHintSetter implements TextViewBinder
{
    final RegisterActivity activity;

    RegisterSendingHintSetter(final RegisterActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void bindTextView(TextView textView) {
        textView.setText("正在发送验证码,请稍等...");
    }
};
