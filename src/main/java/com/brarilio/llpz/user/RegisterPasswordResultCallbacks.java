/*
 * Handles the count request from the password screen. A failure is posted as code 0. A success
 * shows a traffic notice with the count converted to a string, then posts the CountBean as code 1.
 * The notice is shown before the message is posted.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.CountBean;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

final class RegisterPasswordResultCallbacks
  implements ResultCallback
{
  final RegisterPasswordActivity activity;

  RegisterPasswordResultCallbacks(final RegisterPasswordActivity registerPasswordActivity)
  {
    activity = registerPasswordActivity;
  }

  @Override
  public final void onError(ApiException exception)
  {
      activity.sendMessage(exception, 0);

  }

  @Override
  public final void onSuccess(Object paramObject)
  {
      CountBean paramCountBean = (CountBean)paramObject;
      DeviceInfo.showTrafficNotice(activity, AppUtils.intToString(paramCountBean.getCount()));
      activity.sendMessage(paramCountBean,1);
  }
}
