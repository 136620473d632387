/*
 * Routes the verify screen's code-request result to its message handler: an ApiException goes as
 * code 1, and a success cast to BaseBean goes as code 2.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class VerifyResultCallbacks implements ResultCallback {
  final VerifyActivity activity;

  VerifyResultCallbacks(final VerifyActivity verifyActivity)
  {
      activity = verifyActivity;
  }

    @Override
  public final void onError(final ApiException exception) {
      activity.sendMessage(exception, 1);
  }

  @Override
  public final void onSuccess(final Object obj) {
      final BaseBean paramObject = (BaseBean)obj;
      activity.sendMessage(paramObject, 2);
  }
}
