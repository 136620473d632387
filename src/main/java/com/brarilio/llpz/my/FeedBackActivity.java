/*
 * Collects a feedback text and submits it for the current user. initView can prefill the input
 * from the intent extras "name" and "ad_id". On submit, controlClick checks the text, shows a
 * loading dialog, appends the ad id, URL-encodes the text and calls ApiClient.sendFeedback with a
 * FeedBackCallback. handleMessage expects what 0 with an ApiException on failure and what 1 on
 * success. On success it swaps the input area for the go-back panel. Page time runs from onResume
 * to onPause under event 550000.
 */
package com.brarilio.llpz.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class FeedBackActivity extends BaseActivity {
	private LinearLayout backLayout; // 返回按钮
	private EditText inputEdit; // 反馈内容输入框
	private LinearLayout submitLayout; // 提交按钮
	private LinearLayout gobackLayout; // 返回按钮
	private RelativeLayout gobackRelative; // 返回按钮父节点
	private TextView descText; // 标题文字

	/**
	 * Empty when the extra is missing, and left null when the intent has no extras at all; submit
	 * checks for both.
	 */
	private String adId;

	private long startTime;

	@Override
	public final void initView() {
		setContentView(R.layout.layout_feedback);

		EventTracker.getInstance().reportEvent(550000);

		backLayout = ((LinearLayout) findViewById(R.id.ll_user_back));
		backLayout.setOnClickListener(this);

		inputEdit = ((EditText) findViewById(R.id.et_feedback_input));

		submitLayout = ((LinearLayout) findViewById(R.id.ll_feedback_submit));
		submitLayout.setOnClickListener(this);
		gobackLayout = ((LinearLayout) findViewById(R.id.ll_feedback_goback));
		gobackLayout.setOnClickListener(this);
		gobackRelative = ((RelativeLayout) findViewById(R.id.rl_feedback_goback));
		descText = ((TextView) findViewById(R.id.tv_user_desc));
		descText.setText("意见反馈");

		// 获取跳转传入的任务名和 ad_id
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String taskName = bundle.getString("name");
			// Appending "" turns a missing extra into the text "null", which the next check maps
			// back to empty.
			adId = bundle.getString("ad_id") + "";
			if ("null".equals(adId)) {
				adId = "";
			}
			// Prefills only for a non-empty task name; otherwise the input starts blank.
			if (taskName != null && !"".equals(taskName)) {
				StringBuffer sb = new StringBuffer();
				sb.append("【问题反馈】")
						.append("无法获得”" + taskName + "“的特惠活动奖励 ");
				inputEdit.setText(sb.toString());
			}
		}

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 0: // 请求失败且有错误消息
			DialogHelper.dismissDialog();
			ApiException e = (ApiException) msg.obj;
			String errorMessage = e.getMessage();
			// Error code -1 gets a fixed network message instead of the exception text.
			if (e.getErrorCode() == -1) {
				errorMessage = "网络异常,请检查网络";
				AppUtils.showShortToast(this, errorMessage);
			} else {
				AppUtils.showShortToast(this, errorMessage);
			}
			break;
		case 1: // 请求成功
			DialogHelper.dismissDialog();
			inputEdit.setVisibility(View.GONE);
			submitLayout.setVisibility(View.GONE);
			gobackRelative.setVisibility(View.VISIBLE);
			// Hiding the keyboard is best effort; any failure is ignored because the success view
			// is already shown.
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e1) {
			}
			break;
		}
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.ll_user_back: // 返回
			releaseActivity(this);
			break;
		case R.id.ll_feedback_submit: // 提交建议
			EventTracker.getInstance().reportMessage(550001, "");
			String replyMsg = inputEdit.getText().toString();
			if (replyMsg == null || replyMsg.trim().equals("")) {
				AppUtils.showShortToast(this, "请输入有效的内容...");
				return;
			}
			// Length is counted on the untrimmed text before the ad id suffix is added, so 490
			// characters plus a suffix still pass.
			if (replyMsg.length() > 500) {
				AppUtils.showShortToast(this, "输入内容不能超过500个字...");
				return;
			}

			// The dialog stays up until handleMessage dismisses it, or until the catch below does
			// if preparing the request throws.
			DialogHelper.showDialog(this, new FeedBackLoadingHint(this));
			try {
				// 访问接口
				String userId = ((MyApplication) getApplication()).getUserInfo()
						.getId()
						+ "";
				String name = ((MyApplication) getApplication()).getUserInfo()
						.getUserName();
				String pw = ((MyApplication) getApplication()).getUserInfo()
						.getPassword();
				if (adId != null && !"".equals(adId)) {
					// Only here is the text trimmed: " abc " with ad id "42" becomes
					// "abc[ad_id]:42".
					replyMsg = replyMsg.trim() + "[ad_id]:" + adId;
				}
				replyMsg = URLEncoder.encode(replyMsg, "utf-8");

				ApiClient.sendFeedback(this,
						"https://a.demoshop.example/userreport.do?", userId,
						name, pw, replyMsg, adId == null ? "" : adId, new FeedBackCallback(
								this));
			} catch (Exception e) {
				// Any exception while building the request, such as missing user info, only closes
				// the dialog and shows no message.
				DialogHelper.dismissDialog();
			}
			break;
		case R.id.ll_feedback_goback:
			releaseActivity(this);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedBackActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance().reportDuration(550000, this.startTime,
				System.currentTimeMillis());
	}

	/**
	 * Unlike the other pages, the page event is reported once in initView, not on each resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedBackActivity");
		MobclickAgent.onResume(this);
		this.startTime = System.currentTimeMillis();
	}

}
