/*
 * Supplies the "submitting verification code" text for the verify screen's progress dialog; only
 * the given view is touched.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class VerifySubmitHint implements TextViewBinder
{
  final VerifyActivity activity;

  VerifySubmitHint(final VerifyActivity verifyActivity)
  {
      activity = verifyActivity;
  }

    @Override
  public final void bindTextView(final TextView textView) {
        textView.setText("正在提交验证码,请稍等...");
  }
}
