/*
 * Timer task that sends the typed SMS code for checking on each run, with a cap on the number of
 * runs.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.util.DialogHelper;

import java.util.TimerTask;

import com.brarilio.llpz.api.ApiClient;

final class SmsCodePollTask extends TimerTask
{
    int attempts = 0;

    final SMSVerifyActivity activity;

    SmsCodePollTask(final SMSVerifyActivity smsVerifyActivity)
    {
        activity = smsVerifyActivity;

    }

    @Override
  public final void run()
    {
        // Counts runs. On the fourth run (attempts reaches 4) the dialog closes, smsSent is
        // cleared and cancel() stops later runs. This run still goes on to send one more check
        // below.
        attempts++;

        if (attempts >= 4) {
            DialogHelper.dismissDialog();
            activity.smsSent = false;

            cancel();
        }
        ApiClient.checkValidateCode(activity, "https://api.example/checkvalidatecode.do?", activity.verifyCodeInput.getText().toString(), new SmsCodePollCallbacks(this));
  }
}
