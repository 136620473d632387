/*
 * Checks the typed phone number and remembers it in AppConfig and preferences. It then either
 * requests an SMS code through ApiClient, whose reply comes back as message 1 (error) or 2
 * (result), or builds a random six-digit code with three operator numbers for SMSVerifyActivity.
 * The first creation also shows ModelActivity once, and page starts and ends are reported to
 * analytics.
 */
package com.brarilio.llpz.user;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.model.GroupBean;
import com.brarilio.llpz.model.ItemBean;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * The root screen while logged out: a phone number gets an SMS code (sendsms.do) and goes on to
 * VerifyActivity; the user may register by sending an SMS instead (SMSVerifyActivity) or log in.
 * Back asks whether to leave the app.
 */
public class RegisterActivity extends BaseActivity {
	/**
	 * Preference key for the last phone number used; RegisterPasswordActivity reads the same
	 * literal "rg_m".
	 */
	private static final String KEY_RG_M = "rg_m";

	private EditText phoneEdit;

	@Override
	public final void initView() {
		setContentView(R.layout.layout_register);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		findViewById(R.id.ll_next).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_sms_register).setOnClickListener(this);
		// The flag is written before ModelActivity starts, so the guide appears only once; any
		// stored value other than "1" counts as not shown.
		if (!"1".equals(AppUtils.getPreference(this, "is_show_register_model", "0"))) {
			AppUtils.putPreference(this, "is_show_register_model", "1");
			AppUtils.startActivity(this, ModelActivity.class);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			DialogHelper.dismissDialog();
			ApiException exception = (ApiException) msg.obj;
			// Error code -1 means a network failure and gets a fixed toast; any other code shows
			// the exception's message.
			AppUtils.showShortToast(this, exception.getErrorCode() == -1 ? "您的网络异常，请检查网络后重试" : exception.getMessage());
			break;
		case 2:
			DialogHelper.dismissDialog();
			// Only status 0 goes on to VerifyActivity; any other status shows a generic
			// server-error toast.
			if (((BaseBean) msg.obj).getStatus() == 0) {
				AppUtils.startActivity(this, VerifyActivity.class);
			} else {
				AppUtils.showShortToast(this, "服务器异常");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		case R.id.ll_next:
			String phone = phoneEdit.getText().toString().trim();
			// The number must be 11 digits, a 1 followed by a digit from 3 to 9. 13812345678
			// passes; 12812345678 and 1381234567 fail.
			if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
				AppUtils.showShortToast(this, "请填写正确的手机号码");
				return;
			}
			// Stored before the request, so the later registration screens can read the number
			// from AppConfig.
			rememberPhone(phone);
			DialogHelper.showDialog(this, new RegisterSendingHintSetter(this));
			ApiClient.requestVerifyCode(this, phone, "https://api.example/sendsms.do?", new RegisterRequestCallbacks(this));
			break;
		case R.id.tv_sms_register:
			String smsPhone = phoneEdit.getText().toString().trim();
			if (!Pattern.matches("^[1][3-9][0-9]{9}$", smsPhone)) {
				AppUtils.showShortToast(this, "请填写正确的手机号码");
				return;
			}
			rememberPhone(smsPhone);
			// The user texts this code to the operator's number; the server then hands out the
			// verification code.
			ArrayList<ItemBean> operators = new ArrayList<ItemBean>();
			operators.add(new ItemBean("中国移动", "10690000001"));
			operators.add(new ItemBean("中国联通", "10690000002"));
			operators.add(new ItemBean("中国电信", "10690000003"));
			// nextInt(900000) yields 0 to 899999, so the code is always six digits, from 100000 to
			// 999999.
			String code = String.valueOf(100000 + new Random().nextInt(900000));
			// The code and the operator list reach SMSVerifyActivity through AppConfig, not
			// through the intent.
			AppConfig.getInstance().setConfig(new GroupBean(code, operators));
			AppUtils.startActivity(this, SMSVerifyActivity.class);
			break;
		case R.id.tv_login:
			AppUtils.startActivity(this, LoginActivity.class);
			// This screen is released when the user switches to login.
			releaseActivity(this);
			break;
		default:
			break;
		}
	}

	private void rememberPhone(String phone) {
		AppConfig.getInstance().setPhone(phone);
		// is_phone_same becomes "1" only when the number equals the one saved under KEY_RG_M last
		// time. The new number is saved only after this comparison, so the two lines cannot swap.
		AppUtils.putPreference(this, "is_phone_same", phone.equals(AppUtils.getPreferenceOrZero(this, KEY_RG_M)) ? "1" : "0");
		AppUtils.putPreference(this, KEY_RG_M, phone);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and shows an exit dialog; other keys keep the default handling.
			DialogHelper.showDialog(this, new RegisterExitDialogCallbacks(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterActivity");
	}
}
