package com.brarilio.llpz.user;

import android.view.View;
import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;

/**
 * Exit prompt for RegisterActivity. It shows only the title line and hides the second text.
 */
final class RegisterExitDialogCallbacks implements Style2DialogType
{
  final RegisterActivity activity;

  RegisterExitDialogCallbacks(final RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void bindTv1(TextView paramTextView)
  {
    paramTextView.setText("是否退出程序？");
  }

  @Override
  public final void bindTv2(TextView paramTextView)
  {
    paramTextView.setVisibility(View.GONE);
  }

  @Override
  public final void bindTv3(TextView paramTextView)
  {
    paramTextView.setText("取消");
  }

  @Override
  public final void bindTv4(TextView paramTextView)
  {
    paramTextView.setText("确定");
  }

  @Override
  public final void onPrimaryClick()
  {
    DialogHelper.dismissDialog();
  }

  @Override
  public final void onSecondaryClick()
  {
    // Closes the dialog, then exits the whole app, not just this screen.
    DialogHelper.dismissDialog();
    AccountSession.exitApp(activity);

  }
}
