/*
 * Shows the remote task list for the signed-in user in a WebView. initView builds the page address
 * once from device parameters plus the invite code, user name, a fixed app id and an MD5 of the
 * password. onResume loads that address, so the page reloads whenever the activity returns to the
 * foreground. Page navigation, chrome events, downloads and back-key presses each go to a helper
 * class that receives this activity.
 */
package com.brarilio.llpz.account;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class NewTaskWebView extends BaseActivity
{
	WebView webView;
	LinearLayout errorLayout;
	ProgressBar progressBar;
	private MyApplication app;

	String url;

	@Override
	public final void handleMessage(Message paramMessage)
	{
	}

	@Override
	@SuppressLint("NewApi")
	public final void initView() {
		EventTracker.getInstance();
		EventTracker.reportEvent(210000);
		setContentView(R.layout.new_task_webview);
		app = (MyApplication) getApplication();
		errorLayout = (LinearLayout) findViewById(R.id.ll_net_error);

		webView = (WebView) findViewById(R.id.wv_exchange);
		progressBar = (ProgressBar) findViewById(R.id.pb_web_loading);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 打开javascript支持

		if (Build.VERSION.SDK_INT >= 11) {
			// removeJavascriptInterface exists only from API 11, hence the version check around
			// it.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		// No cache, so every load fetches the page again. Web databases go under the app's private
		// "database" directory, and mode 0 is MODE_PRIVATE.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置WebView是否允许访问本地文件
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(getApplicationContext()
				.getDir("database", 0).getPath());
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setSupportMultipleWindows(true);
	
		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setWebChromeClient(new AccountChromeClient(this));
		webView.setDownloadListener(new NewTaskDownloadListener(this));
		webView.setOnKeyListener(new BackKeyListener(this));
		
    
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);

		Map<String, String> deviceInfo = DeviceInfo.buildDeviceParams(this);
		
		// Appending "" turns the values into strings, so a null password is hashed as the text
		// "null".
		deviceInfo.put("uid", app.userInfo.getInviteCode() + "");
		deviceInfo.put("pnum", app.userInfo.getUserName());
		deviceInfo.put("app_id", "0");
		deviceInfo.put("pw", AppUtils.md5(app.userInfo.getPassword() + ""));
		String params = DeviceInfo.encodeParams(deviceInfo);
		
		url = "https://a.mobiletask.example/questweblist.do?" + params;
	}

	@Override
	public void controlClick(View paramView) {
	}

	
	/**
	 * Cuts style.length() characters off the front without checking that they match style, then
	 * splits on & and =. A key without = maps to "", and for "a=b=c" only "b" is kept. For
	 * example, style "x:" with params "x:k=1&j" gives {k=1, j=""}, and params equal to style alone
	 * gives a single "" key.
	 */
	public static HashMap<String, String> parseParams(String style,
			String params) {
		String[] paramsList = params.substring(style.length()).split("&");
		HashMap<String, String> hashMap = new HashMap<String, String>();
		for (String paramsEach : paramsList) {
			String[] pair = paramsEach.split("=");
			if (pair.length == 1) {
				hashMap.put(pair[0], "");
			} else {
				hashMap.put(pair[0], pair[1]);
			}
		}
		return hashMap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.loadUrl(url);
	}
	
	public boolean finished=false;
}
