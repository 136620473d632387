/*
 * Collects a 6 to 12 character password and an invite code, then chains two requests. The first
 * registers with the phone, the password and the verify code kept in AppConfig; on status 0, the
 * second logs in with the same phone and password. Replies arrive as messages: 0 and 3 are errors,
 * 1 is the registration result, and 2 opens MainActivity and closes this screen. The progress
 * dialog stays open from the click until one of those outcomes.
 */
package com.brarilio.llpz.user;

import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.CountBean;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.view.SlidButton;
import com.umeng.analytics.MobclickAgent;

/**
 * The last step of registering: a password (and an inviter's code) for the verified phone; the
 * server registers and rewards the user, who is then logged in and taken to the main screen.
 */
public class RegisterPasswordActivity extends BaseActivity {
	/**
	 * Masked by PasswordTransformationMethod from the start; the switch beside it starts in the
	 * off state.
	 */
	EditText passwordInput;
	/**
	 * Set only after the length check passes, and reused for the login that follows a successful
	 * registration.
	 */
	String password;
	private EditText inviteInput;
	private String phone;

	@Override
	public final void initView() {
		setContentView(R.layout.layout_register_password);
		passwordInput = (EditText) findViewById(R.id.et_password);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		inviteInput = (EditText) findViewById(R.id.et_invite);
		SlidButton switchButton = (SlidButton) findViewById(R.id.sl_btn_switch);
		switchButton.setImageResource(R.drawable.sild_bg_on, R.drawable.sild_bg_off, R.drawable.sild_bg_btn);
		switchButton.setSwitchState(false);
		switchButton.setOnSwitchListener(new PasswordVisibilityListener(this));
		findViewById(R.id.ll_next).setOnClickListener(this);
		phone = AppConfig.getInstance().getPhone();
		// When AppConfig holds no phone, the number saved under rg_m by RegisterActivity is used
		// instead.
		if (phone == null) {
			phone = AppUtils.getPreferenceOrZero(this, "rg_m");
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		case 3:
			DialogHelper.dismissDialog();
			ApiException exception = (ApiException) msg.obj;
			AppUtils.showShortToast(this, exception.getErrorCode() == -1 ? "您的网络异常，请检查网络后重试" : exception.getMessage());
			break;
		case 1:
			// Only status 0 goes on to log in, and the dialog stays up for that request; any other
			// status closes the dialog with a server-error toast.
			if (((CountBean) msg.obj).getStatus() == 0) {
				ApiClient.login(this, "https://a.mobileapp.example/login.do?", phone, password, "1",
						new RegisterPasswordRequestCallbacks(this));
			} else {
				DialogHelper.dismissDialog();
				AppUtils.showShortToast(this, "服务器异常");
			}
			break;
		case 2:
			DialogHelper.dismissDialog();
			AppUtils.startActivity(this, MainActivity.class);
			releaseActivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void controlClick(View view) {
		if (view.getId() != R.id.ll_next) {
			return;
		}
		String input = passwordInput.getText().toString();
		// The check counts characters as typed, without trimming: 5 is rejected, 6 and 12 pass,
		// and 13 is rejected.
		if (input.length() < 6 || input.length() > 12) {
			AppUtils.showShortToast(this, "密码长度必须为6到12位");
			return;
		}
		password = input;
		DialogHelper.showDialog(this, new RegisterPasswordProgressHint(this));
		ApiClient.register(this, "https://api.example/register.do?", phone, password,
				AppConfig.getInstance().getVerifyCode(), inviteInput.getText().toString().trim(),
				new RegisterPasswordResultCallbacks(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterPasswordActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterPasswordActivity");
	}
}
