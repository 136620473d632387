/*
 * Receives the password-registration response. An error goes back to the activity as message code
 * 3. A success casts the result to UserBean, puts the activity's password on it, sets the
 * application state to 1, stores the bean as the current user and posts code 2.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;

final class RegisterPasswordRequestCallbacks
  implements ResultCallback
{
  final RegisterPasswordActivity activity;

  RegisterPasswordRequestCallbacks(final RegisterPasswordActivity registerPasswordActivity)
  {
    activity = registerPasswordActivity;
  }

  @Override
  public final void onError(ApiException exception)
  {
      activity.sendMessage(exception, 3);
  }

  @Override
  public final void onSuccess(Object obj)
  {
      UserBean paramObject=(UserBean)obj;
      paramObject.setUserName(paramObject.getUserName());
      paramObject.setPassword(activity.password);
      ((MyApplication)activity.getApplication()).setState(1);
      ((MyApplication)activity.getApplication()).setUserInfo(paramObject);
      activity.sendMessage(null, 2);
  }
}
