/*
 * Supplies the "system is verifying" text for the SMS screen's progress dialog; only the given
 * view is touched.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class SmsVerifyingHint
  implements TextViewBinder
{
  final SMSVerifyActivity activity;

  SmsVerifyingHint(final SMSVerifyActivity smsVerifyActivity)
  {
    activity = smsVerifyActivity;
  }

  @Override
  public final void bindTextView(TextView textView)
  {
    textView.setText("系统正在验证...");
  }
}
