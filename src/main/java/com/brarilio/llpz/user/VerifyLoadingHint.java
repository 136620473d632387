/*
 * Provides the "requesting verification code" progress text for the verify screen; bindTextView
 * reads only the view it is given.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class VerifyLoadingHint implements TextViewBinder
{
  final VerifyActivity activity;

  VerifyLoadingHint(final VerifyActivity verifyActivity) {
      activity = verifyActivity;

  }

    @Override
  public final void bindTextView(final TextView textView) {
        textView.setText("正在请求验证码,请稍等...");
  }
}
