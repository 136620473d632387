/*
 * Runs a step in which the user picks an operator from a config-supplied list, sends an SMS with
 * the configured code to that operator's value, and then confirms that the SMS was sent. initView
 * builds one radio button per config item, and the check listener is wired to the group.
 * controlClick allows the confirm action only after a send, then shows a dialog and starts a
 * repeating poll task. handleMessage shows errors for message 2; for message 3 with status 0 it
 * stores the returned text as the version and moves on to VerifyActivity. onResume and onPause
 * bracket the page time that is reported as a duration.
 */
package com.brarilio.llpz.user;

import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.ItemBean;
import com.brarilio.llpz.model.TextBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;

public class SMSVerifyActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout successLayout;
	private LinearLayout sendSmsLayout;
	private long pageStartTime;
	EditText verifyCodeInput;
	private TextView codeTipText;
	private RadioGroup operatorGroup;
	/**
	 * Gates the confirm action: it is set only after DeviceInfo.sendSms is called, and
	 * ll_sms_success checks it. Being a boxed Boolean initialised to false, it unboxes safely in
	 * the if.
	 */
	Boolean smsSent = false;
	/**
	 * Empty means no operator chosen yet; controlClick refuses to send while it still equals "".
	 */
	String selectedOperator = "";

	@Override
	public final void initView() {
		EventTracker.getInstance();
		// The same event id 112000 is used for the duration report in onPause.
		EventTracker.reportEvent(112000);
		setContentView(R.layout.layout_smsverify);
		verifyCodeInput = (EditText) findViewById(R.id.verCode);
		codeTipText = (TextView) findViewById(R.id.tv_code);

		operatorGroup = (RadioGroup) findViewById(R.id.radioGroup);
		RadioGroup.OnCheckedChangeListener checkedChangedListener = new SmsChannelCheckListener(this);
		
		successLayout = (LinearLayout) findViewById(R.id.ll_sms_success);
		successLayout.setOnClickListener(this);
		sendSmsLayout = (LinearLayout) findViewById(R.id.ll_send_sms);
		sendSmsLayout.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_sms_back);
		backLayout.setOnClickListener(this);
		operatorGroup.setOnCheckedChangeListener(checkedChangedListener);
		
		String code = AppConfig.getInstance().getConfig().getTitle();
		ArrayList<ItemBean> operatorList = AppConfig.getInstance().getConfig().getItems();
		// With null or empty items, the tip, the prefilled code and the radio buttons are all left
		// unset, so no operator can be checked and sending only shows the "choose operator" toast.
		if( operatorList != null && operatorList.size() > 0 )
		{
			String formatString = "温馨提示：您将要发送短信验证码<font color='#ff0000'>" + code + "</font>到" +
					"红包锁屏服务器,红包锁屏不会收取任何费用,短信费由运营商收取";

			codeTipText.setText(Html.fromHtml(formatString));
			// Prefills the input with the config title; whatever the input holds at send time
			// becomes the SMS body, so user edits change what is sent.
			verifyCodeInput.setText(code);

			for(int i = 0; i < operatorList.size(); i ++)
			{
				RadioButton opBtn = new RadioButton(this);
				opBtn.setText(operatorList.get(i).getName());
				// The label shows the item name, while the tag carries the item value, which is
				// the part that identifies the operator.
				opBtn.setTag(operatorList.get(i).getValue());
				operatorGroup.addView(opBtn);
			}
		}
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			ApiException ae = (ApiException) msg.obj;
			int expCode = ae.getErrorCode();
			String message = ae.getMessage();
			// Error code -1 gets a fixed network-failure toast; any other code shows the
			// exception's own message.
			if (expCode == -1) {
				AppUtils.showShortToast(SMSVerifyActivity.this, "网络异常,请检查网络");
			}else {
				AppUtils.showShortToast(SMSVerifyActivity.this, message);
			}
			break;
		case 3:
			TextBean getChange = (TextBean) msg.obj;
			// Status 0 stores the text through setVersion; VerifyActivity.onResume reads that
			// version and disables its get-code button when it is non-blank.
			if (getChange.getStatus() == 0) {
				AppConfig.getInstance().setVersion(getChange.getText());
				AppUtils
						.startActivity(SMSVerifyActivity.this, VerifyActivity.class);
				releaseActivity(SMSVerifyActivity.this);
			}else {
				AppUtils.showShortToast(SMSVerifyActivity.this, "服务器异常");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void controlClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sms_back:
			releaseActivity(SMSVerifyActivity.this);
			break;
		case R.id.ll_send_sms:
			EventTracker.getInstance();
			EventTracker.reportMessage(112001, "");
			if(!"".equals(selectedOperator)) {
				DeviceInfo.sendSms(this,selectedOperator, verifyCodeInput.getText().toString());
				// Set as soon as sendSms returns, without reading any result from it.
				this.smsSent = true;
			} else
				AppUtils.showShortToast(SMSVerifyActivity.this, "请选择运营商");
				
			break;
		case R.id.ll_sms_success:
			
			EventTracker.getInstance();
			EventTracker.reportMessage(112002, "");

			if(smsSent)
			{
				com.brarilio.llpz.util.DialogHelper.showDialog(this, new SmsVerifyingHint(this));
			// The first poll runs after 5000 ms, then repeats every 15000 ms on the Timer's own
			// thread.
			new Timer().schedule(new SmsCodePollTask(this), 5000, 15000);
			} else
				AppUtils.showShortToast(SMSVerifyActivity.this, "请发送短信");
			
			break;
		
		default:
			break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SMSVerifyActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance();
		// Duration runs from the timestamp taken in onResume to now.
		EventTracker.reportDuration(112000, pageStartTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SMSVerifyActivity");
		MobclickAgent.onResume(this);

		pageStartTime = System.currentTimeMillis();
	}
}
