/*
 * Collects a verification code and submits it to the validate endpoint, then moves on to
 * RegisterPasswordActivity when the returned status is 0. The code comes either from four
 * single-digit boxes or, for message 10, from a Bundle; the two paths are distinguished by
 * autoVerify. Requesting a code posts to the sendsms endpoint, and the results come back as
 * handler messages. Message 1 is a request failure and message 2 a successful send; message 3 is a
 * verify failure and message 4 a verify result. A 60-second resend countdown is kept in
 * CountdownManager through countdownCallback; onResume resumes it, or re-enables the button when
 * none is running. While interceptBack is true, the back key opens a dialog instead of leaving.
 */
package com.brarilio.llpz.user;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.CountdownListener;
import com.brarilio.llpz.util.CountdownManager;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

public class VerifyActivity extends BaseActivity {
	private LinearLayout nextLayout;// 下一步
	private LinearLayout getCodeLayout;// 获取验证码
	private TextView phoneTipText;
	private EditText codeDigitOne, codeDigitTwo;// 验证码输入
	private EditText codeDigitThree, codeDigitFour;// 验证码输入
	TextView getCodeText;// 获取验证码
	/**
	 * Taken from AppConfig, or from the "rg_m" preference when the config has none; it is used for
	 * both the request and the verify calls.
	 */
	private String phone;
	/**
	 * Created once in initView and handed to CountdownManager both when starting the countdown and
	 * when resuming it.
	 */
	private CountdownListener countdownCallback;
	/**
	 * 标识符用于页面统计
	 */
	private long pageStartTime;

	@Override
	public final void initView() {
		EventTracker.getInstance();
		EventTracker.reportEvent(110000);
		setContentView(R.layout.layout_register_verify);

		nextLayout = (LinearLayout) findViewById(R.id.ll_next);
		nextLayout.setOnClickListener(this);
		getCodeLayout = (LinearLayout) findViewById(R.id.ll_getVertify);
		getCodeLayout.setOnClickListener(this);
		getCodeText = (TextView) findViewById(R.id.tv_vertify);
		findViewById(R.id.tv_faild_code).setOnClickListener(this);
		this.phoneTipText = (TextView) findViewById(R.id.tv_sms_phone);
		codeDigitOne = (EditText) findViewById(R.id.et_r_one);
		codeDigitTwo = (EditText) findViewById(R.id.et_r_two);
		codeDigitThree = (EditText) findViewById(R.id.et_r_three);
		codeDigitFour = (EditText) findViewById(R.id.et_r_four);

		phone = AppConfig.getInstance().getPhone();
		if (phone == null)
			phone = AppUtils.getPreferenceOrZero(this, KEY_RG_M);
		phoneTipText.setText(Html.fromHtml("短信已发送至" + phone));
		// The button starts disabled; onResume runs after this and re-enables it when no countdown
		// can be resumed.
		disableGetCodeButton();
		countdownCallback = new VerifyCountdownListener(this);
	}

	private static final String KEY_RG_M = "rg_m";

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// Send succeeded: back interception is re-armed, and the button stays disabled for the
			// 60-second resend countdown.
			this.interceptBack = true;
			disableGetCodeButton();
			CountdownManager.getInstance().startResendCountdown(60,
					countdownCallback);
			DialogHelper.dismissDialog();
			break;
		case 1:
			DialogHelper.dismissDialog();
			// Request failed, so the button is re-enabled with the resend label and the user can
			// retry at once.
			enableGetCodeButton();
			ApiException resultException = (ApiException) msg.obj;
			int errorCode = resultException.getErrorCode();
			String message = resultException.getMessage();
			if (errorCode == -1) {
				AppUtils.showShortToast(VerifyActivity.this, "您的网络异常，请检查网络后重新登录");
			} 
			else {
				AppUtils.showShortToast(VerifyActivity.this, message);
			}
			break;
		case 4:
			DialogHelper.dismissDialog();
			BaseBean baseBean = (BaseBean) msg.obj;
			final int estatus = baseBean.getStatus();
			if (estatus == 0) {
				// autoVerify is true only when the submission came from the message 10 path.
				if (autoVerify)
					AppUtils.showLongToast(VerifyActivity.this, "自动验证成功");
				AppUtils.startActivity(VerifyActivity.this,
						RegisterPasswordActivity.class);
				releaseActivity(VerifyActivity.this);
			} else {
				AppUtils.showShortToast(VerifyActivity.this, "服务器异常");
			}
			break;
		case 3:
			DialogHelper.dismissDialog();
			ApiException ae = (ApiException) msg.obj;
			int expCode = ae.getErrorCode();
			String expMessage = ae.getMessage();
			if (expCode == -1) {
				AppUtils.showShortToast(VerifyActivity.this,
						"您的网络异常，请检查网络后重新提交");
			} else {
				// Auto submissions suppress server error toasts; network errors (-1) are still
				// shown on both paths.
				if (!autoVerify) {
					AppUtils.showShortToast(VerifyActivity.this, expMessage);
				} 
			}
			break;
		case AUTO_VERIFY_CODE_FETCHED:
			Bundle tBundle = msg.getData();
			// The code is read from the Bundle under "vertifyCode" and submitted with isAuto true,
			// which skips the input boxes.
			String code = tBundle.getString(AUTO_CODE);
			submitCode(true, code);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts true and is set true again on every successful send; within this class only
	 * stopBackIntercept clears it.
	 */
	boolean interceptBack = true;
	/**
	 * Records the source of the latest submission, which changes how handleMessage cases 3 and 4
	 * report results.
	 */
	boolean autoVerify = false;

	final void stopBackIntercept() {
		interceptBack = false;
	}

	private void submitCode(boolean isAuto, String code) {
		this.autoVerify = isAuto;
		String certCode = code;
		// On the manual path the boxes are concatenated in order, so "1","2","3","4" gives "1234".
		// Empty boxes add "", so a partial entry such as "12" still passes the blank check below.
		if (!isAuto) {
			certCode = codeDigitOne.getText().toString();
			certCode = certCode + codeDigitTwo.getText().toString();
			certCode = certCode + codeDigitThree.getText().toString();
			certCode = certCode + codeDigitFour.getText().toString();
		}
		// The null test covers the auto path, where the Bundle lookup can return null; a blank
		// code returns before any dialog or request.
		if (certCode == null || certCode.trim().equals("")) {
			AppUtils.showShortToast(VerifyActivity.this, "请输入有效的验证码");
			return;
		}

		// The dialog stays up until handleMessage case 3 or 4 dismisses it.
		DialogHelper.showDialog(this, new VerifySubmitHint(this));
		ApiClient.verifyCaptcha(this, phone, certCode, "",
				"https://api.example/validate.do?",
				new VerifySubmitCallbacks(this, certCode));
	}

	private final static int AUTO_VERIFY_CODE_FETCHED = 10;
	private final static String AUTO_CODE = "vertifyCode";

	private void disableGetCodeButton() {
		getCodeLayout.setEnabled(false);
	}

	/**
	 * Re-enabling also replaces the label with the resend text, so the first enable already reads
	 * as a resend.
	 */
	final void enableGetCodeButton() {
		getCodeLayout.setEnabled(true);
		getCodeText.setText("重发验证码");
	}

	@Override
	public void controlClick(View v) {
		switch (v.getId()) {
		case R.id.ll_next:
			EventTracker.getInstance();
			EventTracker.reportMessage(110003, "");
			submitCode(false, "");
			break;
		case R.id.ll_getVertify:
			/***
			 * 获取验证码
			 */
			EventTracker.getInstance();
			EventTracker.reportMessage(110001, "");
			disableGetCodeButton();
			// Stores the request time in milliseconds under "rg_t" before the request is sent.
			AppUtils.putPreference(this, "rg_t",String.valueOf(System.currentTimeMillis()));
			DialogHelper.showDialog(this, new VerifyLoadingHint(this));
			ApiClient.requestVerifyCode(VerifyActivity.this, phone,
					"https://api.example/sendsms.do?", new VerifyResultCallbacks(this));
			break;
		case R.id.tv_faild_code:
			/***
			 * 获取验证码失败，获取语音验证码
			 */
			EventTracker.getInstance();
			EventTracker.reportMessage(113001, "");
			AppUtils.startActivity(this, VoiceCodeActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while intercepting opens the dialog and consumes the key. Any other key while
		// intercepting returns false without reaching super. Once interception stops, every key
		// goes to super.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (interceptBack) {
				DialogHelper.showDialog(this, new VerifyDialogCallbacks(this));
				handled = true;
			} else {
				handled = super.onKeyDown(keyCode, event);
			}
		} else {
			if (!interceptBack) {
				handled = super.onKeyDown(keyCode, event);
			}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VerifyActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance();
		EventTracker.reportDuration(110000, pageStartTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VerifyActivity");
		MobclickAgent.onResume(this);
		String version = AppConfig.getInstance().getVersion();
		// A non-blank version (stored by SMSVerifyActivity) disables the button, but the resume
		// check below re-enables it when no countdown is running.
		if (version != null && !version.trim().equals("")) {
			disableGetCodeButton();
		}

		pageStartTime = System.currentTimeMillis();
		// resumeResendCountdown returning false means no countdown was in progress, so the button
		// becomes usable.
		if (!CountdownManager.getInstance().resumeResendCountdown(
				countdownCallback)) {
			enableGetCodeButton();
		}
	}
}
