/*
 * Fills the confirm dialog that the verify screen shows while an SMS code may still be arriving: a
 * title, a message saying the code can take up to 60s, and "go back" and "keep waiting" labels.
 * The first button closes the dialog and releases the activity. The second only closes the dialog.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;

import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;

final class VerifyDialogCallbacks implements Style2DialogType
{
    final VerifyActivity activity;

    VerifyDialogCallbacks(final VerifyActivity verifyActivity)
    {
    activity = verifyActivity;
    }

    @Override
    public final void bindTv1(final TextView textView) {
        textView.setText("温馨提示");
    }

    @Override
  public final void bindTv2(final TextView textView) {
        // Adds 3 pixels plus 1.2 times the line height, so the two-line message is spaced apart.
        textView.setLineSpacing(3.0f, 1.2f);
        textView.setText("短信验证码正发送到您的手机,这可能需要最长60s的时间。\n请您耐心等待。确认返回？");
  }

    @Override
  public final void bindTv3(final TextView textView) {
        textView.setText("返回");
  }

    @Override
  public final void bindTv4(final TextView textView) {
        textView.setText("再等等");
  }

  @Override
  public final void onPrimaryClick()
  {
      DialogHelper.dismissDialog();
      VerifyActivity.releaseActivity(activity);
  }

  @Override
  public final void onSecondaryClick()
  {
      DialogHelper.dismissDialog();
  }
}
