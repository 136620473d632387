/*
 * Supplies the progress-dialog text shown while the bind flow sends a verification code;
 * bindTextView reads only the view it is given.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class BindSendingHintSetter implements TextViewBinder
{
    final BindGetVerifyCodeActivity activity;

    BindSendingHintSetter(final BindGetVerifyCodeActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void bindTextView(TextView textView) {
        textView.setText("正在发送验证码,请稍等...");
    }
}
