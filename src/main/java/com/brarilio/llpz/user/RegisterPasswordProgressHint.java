/*
 * Gives the progress dialog its text while the password-registration request runs; bindTextView
 * reads only the view it is given.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class RegisterPasswordProgressHint
  implements TextViewBinder
{
  final RegisterPasswordActivity activity;

  RegisterPasswordProgressHint(final RegisterPasswordActivity registerPasswordActivity)
  {
    activity = registerPasswordActivity;
  }

  @Override
  public final void bindTextView(TextView textView)
  {
    textView.setText("正在注册,请稍等...");
  }
}
