/*
 * Forwards the register screen's request result to the activity's message handler: an ApiException
 * as code 1, or a successful result cast to BaseBean as code 2. Nothing is shown here; the
 * activity's handler decides what to do.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;

final class RegisterRequestCallbacks implements ResultCallback
{
  final RegisterActivity activity;

  RegisterRequestCallbacks(final RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(ApiException exception) {
        activity.sendMessage(exception, 1);
  }

  @Override
  public final void onSuccess(Object paramObject) {
        BaseBean localBaseBean = (BaseBean)paramObject;
        activity.sendMessage(localBaseBean, 2);

  }
}
