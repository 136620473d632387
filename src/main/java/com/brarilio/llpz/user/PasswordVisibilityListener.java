/*
 * Switches the register screen's password field between plain and masked text, and reports a
 * tracking event on every switch.
 */
package com.brarilio.llpz.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.view.LoadingListener;

final class PasswordVisibilityListener
  implements LoadingListener
{
  final RegisterPasswordActivity activity;

  PasswordVisibilityListener(final RegisterPasswordActivity registerPasswordActivity)
  {
    activity = registerPasswordActivity;
  }

  @Override
  public final void setLoading(boolean isVisible)
  {
      EventTracker.getInstance().reportMessage(111001, "");
      if(isVisible){
          activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      }else{
          activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
  }
}
