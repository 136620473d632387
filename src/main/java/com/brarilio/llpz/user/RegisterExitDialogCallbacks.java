/*
 * Fills the two-button confirm dialog that the register screen shows before the app exits: a title
 * line, a hidden second line, and cancel and confirm labels. The first button only closes the
 * dialog. The second closes it and then exits the app through AccountSession.
 */
package com.brarilio.llpz.user;

import android.view.View;
import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;

final class RegisterExitDialogCallbacks implements Style2DialogType
{
  final RegisterActivity activity;

  RegisterExitDialogCallbacks(final RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void bindTv1(TextView tv)
  {
    tv.setText("是否退出程序？");
  }

  @Override
  public final void bindTv2(TextView tv)
  {
    // GONE rather than INVISIBLE, so the empty second line takes up no space.
    tv.setVisibility(View.GONE);
  }

  @Override
  public final void bindTv3(TextView tv)
  {
    tv.setText("取消");
  }

  @Override
  public final void bindTv4(TextView tv)
  {
    tv.setText("确定");
  }

  @Override
  public final void onPrimaryClick()
  {
    DialogHelper.dismissDialog();
  }

  @Override
  public final void onSecondaryClick()
  {
    DialogHelper.dismissDialog();
    AccountSession.exitApp(activity);

  }
}
