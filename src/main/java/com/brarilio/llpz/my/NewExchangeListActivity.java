/*
 * Shows a server-side page in a WebView. initView configures the WebView settings and attaches a
 * client, a download listener and a key listener, each built from a helper class given this
 * activity. It builds the query from device parameters plus the user id, user name, an app id and
 * an MD5 of the password, then loads the URL once. The back and help views use their own
 * listeners, so the empty handleMessage and controlClick are never reached from them.
 */
package com.brarilio.llpz.my;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.util.AppUtils;

import java.util.Map;

public class NewExchangeListActivity extends BaseActivity {
	private MyApplication app;
	WebView webView;
	ProgressBar loadingBar; // 加载 ProgressBar
	LinearLayout netErrorLayout; // 网络错误
	private LinearLayout backLayout;
	private RelativeLayout topLayout;
	private TextView questionText; // 常见问题

	/**
	 * Holds the full URL loaded in initView, query string included.
	 */
	private String url = "";

	int counter = 0;

	@SuppressLint("NewApi")
	@Override
	public final void initView() {
		setContentView(R.layout.new_paylist);
		questionText = ((TextView) findViewById(R.id.tv_question));
		questionText.setOnClickListener(new ExchangeHelpClickListener(this));
		webView = ((WebView) findViewById(R.id.wv_paylist));
		netErrorLayout = ((LinearLayout) findViewById(R.id.ll_net_error));
		loadingBar = ((ProgressBar) findViewById(R.id.pb_web_loading));
		topLayout = ((RelativeLayout) findViewById(R.id.rl_ne_top));
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(new ExchangeBackClickListener(this));

		app = (MyApplication) this.getApplication();
		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		// removeJavascriptInterface exists only from API 11, hence the version check and the
		// NewApi suppression on this method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
		// With no cache, every load of the page goes to the network.
		localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		localWebSettings.setAllowFileAccess(true);
		localWebSettings.setDatabaseEnabled(true);
		// getDir with mode 0 (MODE_PRIVATE) creates or returns a private "database" directory for
		// WebView storage.
		localWebSettings.setDatabasePath(this.getApplicationContext()
				.getDir("database", 0).getPath());
		localWebSettings.setDomStorageEnabled(true);
		localWebSettings.setGeolocationEnabled(true);
		localWebSettings.setSupportMultipleWindows(true);

		webView.setWebViewClient(new ExchangeWebViewClient(this));
		webView.setDownloadListener(new ExchangeDownloadListener(this));

		webView.setOnKeyListener(new ExchangeKeyListener(this));

		// Keys put below overwrite any device parameter of the same name before encoding.
		Map<String, String> params = DeviceInfo.buildDeviceParams(this);
		params.put("uid", app.userInfo.getId() + "");
		params.put("pnum", app.userInfo.getUserName());
		params.put("app_id", "0");
		// Appending "" makes a null password hash as the text "null" instead of throwing.
		params.put("pw",
				AppUtils.md5(app.userInfo.getPassword() + ""));
		url = "https://a.demoshop.example/webpaylist.do?"
				+ DeviceInfo.encodeParams(params);
		webView.loadUrl(url);
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public void controlClick(View view) {
	};

}
