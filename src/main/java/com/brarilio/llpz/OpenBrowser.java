/*
 * Builds the offer-wall address from the fixed base, the logged-in user's id (empty when there is
 * no user) and the package name, and optionally appends ad_id. It loads the address in a
 * JavaScript-enabled WebView whose client, chrome client and touch listener are separate classes
 * that hold this activity. initView starts DevInitService before loading the page. The back row is
 * the only handled control and releases the screen, and handler messages are ignored.
 */
package com.brarilio.llpz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrelin.DevInitService;
import com.umeng.analytics.MobclickAgent;

/**
 * The browser of the web offer wall: it shows the wall's offers (or one offer, with the extras
 * ad_id and action=preferential_detail); an offer's "download.php?" link goes to AdSdk, which
 * hands the task to DevInitService.
 */
public class OpenBrowser extends BaseActivity {
	static final String WALL = "http://ww.webwall.example/wall.php?";

	WebView webView;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	TextView errorText;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public final void initView() {
		setContentView(R.layout.layout_browser);
		((TextView) findViewById(R.id.tv_user_desc)).setText("合作任务");
		findViewById(R.id.ll_user_back).setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.pb_web_loading);
		errorLayout = (LinearLayout) findViewById(R.id.ll_net_error);
		errorText = (TextView) findViewById(R.id.tv_error_des);
		webView = (WebView) findViewById(R.id.wv_web);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setOnTouchListener(new BrowserTouchListener(this));
		startService(new Intent(this, DevInitService.class));
		String uid = MyApplication.getInstance().getUserInfo() == null ? ""
				: MyApplication.getInstance().getUserInfo().getId() + "";
		// With user id 42 and package p, the URL ends in snuid=42&app_id=p; with no user it ends
		// in snuid=&app_id=p.
		String url = WALL + "snuid=" + uid + "&app_id=" + getPackageName();
		String adId = getIntent().getStringExtra("ad_id");
		// ad_id is appended only when action is exactly preferential_detail and ad_id is present;
		// otherwise the whole wall loads.
		if ("preferential_detail".equals(getIntent().getStringExtra("action")) && adId != null) {
			url += "&ad_id=" + adId;
		}
		webView.loadUrl(url);
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public void controlClick(View view) {
		if (view.getId() == R.id.ll_user_back) {
			releaseActivity(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenBrowser");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenBrowser");
	}
}
