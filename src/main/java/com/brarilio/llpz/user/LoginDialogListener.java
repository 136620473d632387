/*
 * Supplies the texts and button actions for a two-button dialog raised from LoginActivity that
 * asks whether to log in on a new device.
 */
package com.brarilio.llpz.user;

import android.widget.TextView;
import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.Style2DialogType;

final class LoginDialogListener implements Style2DialogType {
	final LoginActivity activity;

	LoginDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void bindTv1(TextView tv1) {
		// Enlarges the title to 21 and draws it with fake bold.
		tv1.setTextSize(21.0F);
		tv1.getPaint().setFakeBoldText(true);
		tv1.setText("是否登录新设备");
	}

	@Override
	public final void bindTv2(TextView tv2) {
		tv2.setText("尊敬的示例应用用户：\n您正登录一台新设备，为了您的帐号安全，将验证您的手机号。\n验证通过后，以前手机上的示例应用将会退出。1个月内您能変更3次。确认変更？");
	}

	@Override
	public final void bindTv3(TextView tv3) {
		tv3.setText("取消");
	}

	@Override
	public final void bindTv4(TextView tv4) {
		tv4.setText("変更");
	}

	/**
	 * Clears the session and logs out before dismissing the dialog.
	 */
	@Override
	public final void onPrimaryClick() {
		AccountSession.clearSession();
		AccountSession.logout();
		DialogHelper.dismissDialog();
	}

	/**
	 * Saves the phone and password typed into LoginActivity to AppConfig, requests the bind SMS,
	 * closes the dialog and opens BindVerifyCodeActivity.
	 */
	@Override
	public final void onSecondaryClick() {
		// The credentials are stored before sendBindSms is called and before the next activity
		// starts.
		AppConfig.getInstance().setPhone(activity.phoneEdit.getText().toString());
		AppConfig.getInstance().setPassword(activity.passwordEdit.getText().toString());
		activity.sendBindSms();
		DialogHelper.dismissDialog();
		AppUtils.startActivity(activity, BindVerifyCodeActivity.class);
	}
}
