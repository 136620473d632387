/*
 * Hosts the flow-exchange web page inside a fragment. onCreateView inflates the layout, sets up
 * the WebView and its helper clients, and loads a server page. That page's query carries device
 * parameters plus the user's invite code, user name and hashed password. The package-visible
 * fields are shared with CashWebViewClient, BackKeyListener and ScoreUpdateCallback, which change
 * them as the page loads.
 */
package com.brarilio.llpz.exchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

import java.util.Map;

public class NewCashFragment extends Fragment {
	private TextView questionText;
	private TextView descText;
	private String url;
	WebView webView;
	LinearLayout errorLayout;
	private LinearLayout userBackLayout;
	ProgressBar progressBar;
	MyApplication app;
	Activity activity;
	/**
	 * Set by CashWebViewClient: true after a load error, reset at each page start.
	 */
	boolean loadFailed = false;

	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		activity = getActivity();
		app = (MyApplication) getActivity().getApplication();
		// Inflated with no parent, so the root's layout params are not applied by a container.
		View exchangeView = LayoutInflater.from(activity).inflate(R.layout.new_exchange, null);
		errorLayout = (LinearLayout) exchangeView.findViewById(R.id.ll_net_error);
		userBackLayout = (LinearLayout) exchangeView.findViewById(R.id.ll_user_back);
		descText = (TextView) exchangeView.findViewById(R.id.tv_user_desc);
		descText.setText("兑流量");
		questionText = (TextView) exchangeView.findViewById(R.id.tv_question);
		questionText.setOnClickListener(new ProblemClickListener(this));
		webView = (WebView) exchangeView.findViewById(R.id.wv_exchange);
		if (Build.VERSION.SDK_INT >= 11) {
			// setLayerType exists from API 11, hence the version check; the WebView renders in
			// software.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		progressBar = (ProgressBar) exchangeView.findViewById(R.id.pb_web_loading);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 11) {
			// Removes the JavaScript interface named searchBoxJavaBridge_ by name, since
			// JavaScript is enabled above.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		// No cache, so each load fetches the page from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setDatabaseEnabled(true);
		// Mode 0 is MODE_PRIVATE, so the web database folder is private to the app.
		settings.setDatabasePath(activity.getApplicationContext().getDir("database", 0).getPath());
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setSupportMultipleWindows(true);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setWebViewClient(new CashWebViewClient(this));
		webView.setWebChromeClient(new CashWebChromeClient(this));
		webView.setDownloadListener(new CashDownloadListener(this));
		webView.setOnKeyListener(new BackKeyListener(this));
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		// Starts from the shared device parameters; the puts below add or overwrite the user
		// fields.
		Map<String, String> deviceParams = DeviceInfo.buildDeviceParams(activity);
		deviceParams.put("uid", String.valueOf(app.userInfo.getInviteCode()));
		deviceParams.put("pnum", app.userInfo.getUserName());
		deviceParams.put("app_id", "0");
		// String.valueOf turns a null password into the text "null" before AppUtils.md5 hashes it.
		deviceParams.put("pw", AppUtils.md5(String.valueOf(app.userInfo.getPassword())));
		url = new StringBuilder().append("https://a.appserver.example/webprolist.do?")
				.append(DeviceInfo.encodeParams(deviceParams)).toString();
		webView.loadUrl(url);
		return exchangeView;
	}

	/**
	 * Adds nothing to the default; the page loads only when the view is created, so resuming does
	 * not reload it.
	 */
	public void onResume() {
		super.onResume();
	}
}
