/*
 * Runs a 60-second countdown on BindVerifyCodeActivity's get-code control. Each tick writes the
 * seconds left into getCodeText, and finishing makes the control usable again for a resend.
 */
package com.brarilio.llpz.user;

import android.graphics.Color;
import android.os.CountDownTimer;

final class BindVerifyCodeTimer extends CountDownTimer {
  final BindVerifyCodeActivity activity;
  BindVerifyCodeTimer(BindVerifyCodeActivity activity) {
    // Counts down for 60000 ms in total and fires onTick every 1000 ms.
    super(60000L, 1000L);
    this.activity= activity;
  }

  @Override
  public final void onFinish() {
    // Cancels the activity's countdownTimer, then re-enables getCodeLayout, paints it white and
    // shows the resend label.
    activity.countdownTimer.cancel();
    activity.getCodeLayout.setEnabled(true);
    activity.getCodeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    activity.getCodeText.setText("重发验证码");
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    // Integer division drops the fraction, so 59400 ms left shows "59s".
    activity.getCodeText.setText(String.valueOf(millisUntilFinished / 1000L) + "s");
  }
}
