/*
 * Shows the about screen and copies contact details to the clipboard. initView inflates the
 * layout, sets the title and the app version text, and registers the activity as the click
 * listener for the back row and four contact rows. controlClick picks the action by view id: the
 * back row releases the activity, and each contact row copies a fixed string and shows a toast.
 * onResume records a start time that onPause uses to report how long the page was shown under
 * event id 560000.
 */
package com.brarilio.llpz.my;

import android.content.Context;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {
	private LinearLayout backLayout; // 返回按钮布局
	private TextView descText; // 标题文字
	private RelativeLayout weixinLayout; // 微信按钮
	private RelativeLayout weiboLayout; // 新浪微博按钮
	private RelativeLayout mailLayout; // 给我们邮件
	private TextView versionText; // 版本描述
	private RelativeLayout websiteLayout; // 官网
	private long startTime;

	/**
	 * Trims the text before copying it; setText on this clipboard manager replaces whatever text
	 * the clipboard held before.
	 */
	private static void copyToClipboard(Context paramContext,
			String paramString) {
		ClipboardManager localClipboardManager = (ClipboardManager) paramContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		String str = paramString.trim();
		localClipboardManager.setText(str);
	}

	@Override
	public final void initView() {
		setContentView(R.layout.about);

		backLayout = ((LinearLayout) findViewById(R.id.ll_user_back));
		backLayout.setOnClickListener(this);
		descText = ((TextView) findViewById(R.id.tv_user_desc));
		descText.setText("关于我们");
		mailLayout = ((RelativeLayout) findViewById(R.id.rl_mail));
		mailLayout.setOnClickListener(this);
		weixinLayout = ((RelativeLayout) findViewById(R.id.rl_weixin));
		weixinLayout.setOnClickListener(this);
		weiboLayout = ((RelativeLayout) findViewById(R.id.rl_sina_weibo));
		weiboLayout.setOnClickListener(this);
		versionText = ((TextView) findViewById(R.id.tv_version));
		versionText.setText(AppUtils.getVersionName(this));
		websiteLayout = ((RelativeLayout) findViewById(R.id.website));
		websiteLayout.setOnClickListener(this);
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public void controlClick(View view) {
		// Ids not listed here match no case and do nothing.
		switch (view.getId()) {
		// Back releases the activity through the base class instead of calling finish directly.
		case R.id.ll_user_back:
			releaseActivity(this);
			return;
		case R.id.rl_weixin:
			copyToClipboard(this, "示例小店");
			AppUtils.showShortToast(this, "已经复制到系统剪切板");
			return;
		case R.id.rl_mail:
			copyToClipboard(this, "kefu@demoshop.example");
			AppUtils.showShortToast(this, "已经复制到系统剪切板");
			return;
		case R.id.rl_sina_weibo:
			copyToClipboard(this, "示例小店");
			AppUtils.showShortToast(this, "已经复制到系统剪切板");
			return;
		case R.id.website:
			copyToClipboard(this, "demoshop.example");
			AppUtils.showShortToast(this, "已经复制到系统剪切板");
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance().reportDuration(560000, this.startTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.getInstance().reportEvent(560000);
		MobclickAgent.onPageStart("AboutActivity");
		MobclickAgent.onResume(this);
		// Set on every resume so the duration reported in onPause covers only the latest
		// foreground period, not the whole life of the activity.
		this.startTime = System.currentTimeMillis();
	}

}
