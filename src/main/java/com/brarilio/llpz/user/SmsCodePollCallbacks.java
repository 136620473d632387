/*
 * Handles each result of SmsCodePollTask's code check. An error posts code 2, and polling goes on.
 * A success posts the TextBean as code 3, closes the dialog, clears smsSent and cancels the task
 * so that the timer runs no further polls.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.util.DialogHelper;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.TextBean;

final class SmsCodePollCallbacks implements ResultCallback {
  final SmsCodePollTask task;

  SmsCodePollCallbacks(final SmsCodePollTask smsCodePollTask)
  {
      task = smsCodePollTask;

  }

    @Override
  public final void onError(ApiException exception) {
      task.activity.sendMessage(exception, 2);

  }

  @Override
  public final void onSuccess(Object obj)
  {
      TextBean textBean = (TextBean)obj;
      task.activity.sendMessage(textBean,3);
      DialogHelper.dismissDialog();
      task.activity.smsSent = false;
      task.cancel();
  }
}
