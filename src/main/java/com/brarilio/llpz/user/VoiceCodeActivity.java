/*
 * Handles the voice-code step in two modes. Voice mode shows the phone and a get-code button;
 * input mode shows four digit boxes and a next button. A successful first voice request (message
 * 1) persists two preference flags, switches to input mode and starts a 60-second resend
 * countdown. A resend (message 2) only restarts the countdown, and a verify (message 3) with
 * status 0 opens RegisterPasswordActivity. initView picks the starting mode from the
 * "is_phone_same" and "sp_key_voice_is_click" preferences, resuming any countdown in progress.
 * requestPending blocks overlapping requests; every handler message and every early validation
 * return clears it.
 */
package com.brarilio.llpz.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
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

/**
 * 语音验证码
 * 
 */
public class VoiceCodeActivity extends BaseActivity {

	TextView countdownText, tipsText, getCodeText, phoneText;
	TextView descText, nextText;
	LinearLayout inputCodeLayout, phoneLayout, regetLayout, backLayout;
	EditText codeDigitOne, codeDigitTwo, codeDigitThree, codeDigitFour,
			codeInput;
	private String phone;
	private CountdownListener countdownCallback;
	/**
	 * 标识符用于页面统计
	 */
	private long pageStartTime;
	/**
	 * Set true in controlClick just before a request; while it is true, further reget, get-code
	 * and next clicks do nothing.
	 */
	private boolean requestPending = false;

	/**
	 * Writes the same key as SP_KEY_VOICE_IS_CLICK; "1" makes initView open in input mode when
	 * "is_phone_same" is not "0".
	 */
	public static void saveVoiceClickState(Context context, String value) {
		AppUtils.putPreference(context, "sp_key_voice_is_click", value);
	}

	/**
	 * Undoes startCountdown's disabled look: it re-enables the button, restores its background and
	 * white text, and shows the resend label.
	 */
	final void resetRegetButton() {
		regetLayout.setEnabled(true);
		regetLayout.setBackgroundResource(R.drawable.bg_bt_linearlayout);
		countdownText.setTextColor(Color.parseColor("#ffffff"));
		countdownText.setText("重发验证码");
	}

	@Override
	public final void initView() {
		setContentView(R.layout.layout_voicecode);

		descText = (TextView) findViewById(R.id.tv_user_desc);
		descText.setText("语音验证码");
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		nextText = (TextView) findViewById(R.id.tv_next);
		nextText.setOnClickListener(this);
		getCodeText = (TextView) findViewById(R.id.tv_getVertifyCode);
		getCodeText.setOnClickListener(this);
		this.tipsText = (TextView) findViewById(R.id.tv_tips);
		inputCodeLayout = (LinearLayout) findViewById(R.id.ll_input_vertify_code);
		regetLayout = (LinearLayout) findViewById(R.id.ll_regetVertify);
		regetLayout.setOnClickListener(this);
		countdownText = (TextView) findViewById(R.id.tv_time);
		codeInput = (EditText) findViewById(R.id.et_vertifyInput);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		codeDigitOne = (EditText) findViewById(R.id.et_r_one);
		codeDigitTwo = (EditText) findViewById(R.id.et_r_two);
		codeDigitThree = (EditText) findViewById(R.id.et_r_three);
		codeDigitFour = (EditText) findViewById(R.id.et_r_four);
		codeDigitOne.addTextChangedListener(new VoiceCodeFirstWatcher(this));
		codeDigitTwo.addTextChangedListener(new VoiceCodeSecondWatcher(this));
		codeDigitThree.addTextChangedListener(new VoiceCodeThirdWatcher(this));
		codeDigitFour.addTextChangedListener(new VoiceCodeCompleteWatcher(this));

		phone = AppConfig.getInstance().getPhone();
		if (phone == null)
			phone = AppUtils.getPreferenceOrZero(this, KEY_RG_M);
		phoneText.setText(phone);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone_container);
		// A null or empty "is_phone_same" is treated as "0", which always leads to voice mode.
		String phoneSame = AppUtils.getPreferenceOrZero(this, KEY_IS_PHONE_SAME);
		// 设置是否相同的下的默认状态
		if (phoneSame == null) {
			phoneSame = "0";
		}
		if ("".equals(phoneSame))
			phoneSame = "0";
		countdownCallback = new VoiceCountdownListener(this);
		// With "0" the click flag is ignored. Otherwise a click flag of 0 still gives voice mode,
		// and any other number gives input mode.
		if ("0".equals(phoneSame)) {
			showVoiceMode();
		} else {
			String isVoiceCLick = AppUtils.getPreference(this,
					SP_KEY_VOICE_IS_CLICK, "0");
			// The stored flag goes through Integer.valueOf, so a non-numeric value would throw
			// NumberFormatException here.
			if (Integer.valueOf(isVoiceCLick) == 0)
				showVoiceMode();
			else {
				showSmsMode();
				// The disabled look is applied only when CountdownManager reports that it resumed
				// a running countdown.
				if (CountdownManager.getInstance().resumeCountdown(
						countdownCallback))
					startCountdown();
			}
		}
		EventTracker.getInstance();
		EventTracker.reportEvent(111300);
	}

	private static final String SP_KEY_VOICE_IS_CLICK = "sp_key_voice_is_click";
	private static final String KEY_IS_PHONE_SAME = "is_phone_same";
	private static final String KEY_RG_M = "rg_m";

	/**
	 * 请求验证码
	 * 
	 */
	private void requestCode(boolean isreget) {
		// A blank phone stops before any dialog, and clears requestPending so a later click can
		// try again.
		if (phone == null || "".equals(phone.trim())) {
			AppUtils.showShortToast(VoiceCodeActivity.this, "手机号异常 ");
			requestPending = false;
			return;
		}
		// handleMessage dismisses this dialog for every message it receives.
		DialogHelper.showDialog(this,new VoiceCodeGeneratingTextBinder(this));
		ApiClient.requestVoiceCode(this, phone,
				"https://api.example/sendsms.do?",
				new VoiceCodeRequestCallback(this, isreget));

	}

	/**
	 * 提交验证码
	 */
	final void submitCode() {
		String code = codeDigitOne.getText().toString()
				+ codeDigitTwo.getText().toString()
				+ codeDigitThree.getText().toString()
				+ codeDigitFour.getText().toString();
		// The code is blank only when all four boxes are empty or whitespace; a partial code still
		// goes to the server.
		if (code == null || code.trim().equals("")) {
			AppUtils.showShortToast(VoiceCodeActivity.this, "请输入有效的验证码");
			requestPending = false;
			return;
		}
		if (phone == null || "".equals(phone.trim())) {
			AppUtils.showShortToast(VoiceCodeActivity.this, "手机号异常 ");
			requestPending = false;
			return;
		}
		DialogHelper.showDialog(this, new VoiceCodeSubmittingTextBinder(this));
		ApiClient.verifyCaptcha(this, phone, code, "",
				"https://api.example/validate.do?",
				new VoiceCodeSendCallback(this, code));
	}

	/* 启动倒计时 */
	private void startCountdown() {
		regetLayout.setEnabled(false);
		regetLayout.setBackgroundResource(R.drawable.bg_bt_unfocus);
		countdownText.setTextColor(Color.parseColor("#999999"));
		// The label starts at 60, matching the 60 seconds passed to
		// CountdownManager.startCountdown in handleMessage.
		countdownText.setText(String.valueOf(60));
	}

	private void showVoiceMode() {
		// Resets the click flag to "0", so the next initView also opens in voice mode.
		AppUtils.putPreference(this, SP_KEY_VOICE_IS_CLICK, "0");
		getCodeText.setVisibility(View.VISIBLE);
		nextText.setVisibility(View.GONE);
		tipsText.setText("语音验证码将通过电话拨打到您的手机：");
		phoneLayout.setVisibility(View.VISIBLE);
		inputCodeLayout.setVisibility(View.GONE);

	}

	private void showSmsMode() {
		getCodeText.setVisibility(View.GONE);
		nextText.setVisibility(View.VISIBLE);
		phoneLayout.setVisibility(View.GONE);
		tipsText.setText("语音电话可能会有10s左右延迟，请耐心等待。");
		inputCodeLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void handleMessage(Message msg) {
		// Done before the switch, so every outcome, including unknown codes, re-allows clicks and
		// closes the progress dialog.
		requestPending = false;
		DialogHelper.dismissDialog();
		switch (msg.what) {
		case 0:
			ApiException resultException = (ApiException) msg.obj;
			// Declared inside case 0 but in the switch's shared scope, so cases 1 to 3 assign it
			// without redeclaring.
			BaseBean resultBean = null;
			String message = resultException.getMessage();
			AppUtils.showShortToast(this, message);
			break;

		case 1:
			resultBean = (BaseBean) msg.obj;
			if ((0 == resultBean.getStatus())) {
				// Both flags are set to "1" so that reopening the page lands in input mode instead
				// of voice mode.
				AppUtils.putPreference(this, SP_KEY_VOICE_IS_CLICK, "1");
				AppUtils.putPreference(this, KEY_IS_PHONE_SAME, "1");
				showSmsMode();
				startCountdown();
				CountdownManager.getInstance().startCountdown(60,
						countdownCallback);
			} else
				AppUtils.showShortToast(this, resultBean.getDescription());
			break;
		case 2:
			// Resend success: only the countdown restarts, because the page is already in input
			// mode.
			resultBean = (BaseBean) msg.obj;
			if ((0 == resultBean.getStatus())) {
				startCountdown();
				CountdownManager.getInstance().startCountdown(60,
						countdownCallback);
			} else
				AppUtils.showShortToast(this, resultBean.getDescription());
			break;
		case 3:
			resultBean = (BaseBean) msg.obj;
			if (resultBean.getStatus() == 0)// 验证通过
			{

				AppUtils.startActivity(this, RegisterPasswordActivity.class);
				releaseActivity(VoiceCodeActivity.this);
			} else {
				AppUtils.showShortToast(this, resultBean.getDescription());
			}
		// Case 3 has no break and falls into default, which only breaks.
		default:
			break;
		}
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		case R.id.ll_user_back:
			releaseActivity(this);
			break;
		case R.id.ll_regetVertify:
			// The network check runs before the pending check and returns without touching
			// requestPending.
			if (!AppUtils.isNetworkAvailable(this)) {
				AppUtils.showShortToast(this, "网络异常，请稍后再试");
				return;
			}

			// Only the resend path reports event 113002; the first get-code click reports nothing.
			if (!requestPending) {
				requestPending = true;
				EventTracker.getInstance();
				EventTracker.reportMessage(113002, "");
				requestCode(true);
			}

			break;
		case R.id.tv_getVertifyCode:

			if (!AppUtils.isNetworkAvailable(this)) {
				AppUtils.showShortToast(this, "网络异常，请稍后再试");
				return;
			}
			if (!requestPending) {
				requestPending = true;
				requestCode(false);
			}
			break;
		case R.id.tv_next:

			if (!AppUtils.isNetworkAvailable(this)) {
				AppUtils.showShortToast(this, "网络异常，请稍后再试");
				return;
			}
			if (!requestPending) {
				requestPending = true;
				EventTracker.getInstance();
				EventTracker.reportMessage(113003, "");
				submitCode();
			}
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
	protected void onPause() {
		super.onPause();
		EventTracker.getInstance();
		// Duration runs from the timestamp taken in onResume to now.
		EventTracker.reportDuration(111300, pageStartTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageStartTime = System.currentTimeMillis();
	}
}
