/*
 * Shows a full-screen page given by a url extra, with an optional type extra. onCreate inflates
 * the layout, wires the back icon and configures the WebView for JavaScript, zoom, DOM storage, no
 * caching and deferred images, then checks connectivity. When online it attaches
 * ProgressChromeClient, PageWebViewClient and a download listener, which share this activity's
 * webView and progressBar fields; when offline it hides both views. A usable url is loaded last.
 */
package com.brarilio.llpz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarilio.llpz.R;

public class WebActivity extends Activity {
	WebView webView;

	private String type;

	private TextView titleView;

	private String url = null;

	ProgressBar progressBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		Intent intent = getIntent();
		// Either extra may be absent, leaving its field null.
		url = intent.getStringExtra("url");
		type = intent.getStringExtra("type");

		progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new FinishClickListener(this));

		progressBar.setMax(100);

		titleView = (TextView) findViewById(R.id.tv_title);

		// Only type "1" sets a title; any other value keeps the layout's title text.
		if ("1".equals(type))
			titleView.setText("使用优惠券");

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true); // 设置使支持JavaScript
		webView.getSettings().setSupportZoom(true);// 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮

		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setDomStorageEnabled(true);
		// No HTTP cache, no app cache and a cleared cache mean each visit fetches the page from
		// the network again.
		webView.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.clearCache(true);
		webView.getSettings().setLoadWithOverviewMode(true); // 以概览模式加载页面
		webView.getSettings().setUseWideViewPort(true);
		// 设置开启Javascript脚本允许打开新窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
		webView.getSettings().setSaveFormData(false);// 不保存表单数据
		webView.getSettings().setLoadsImagesAutomatically(true); // 设置加载进来的页面自动加载图片
		webView.getSettings().setSupportMultipleWindows(true); // 设置支持多窗口
		webView.getSettings().setDatabaseEnabled(true);
		// 加快网页加载完成的速度，等网页执行结束后再加载图片
		webView.getSettings().setBlockNetworkImage(true);
		// Web databases are kept in the app's private database directory.
		String databasePath = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setGeolocationEnabled(true);

		// 判断网络可用性
		boolean flag = true;
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network at all.
		if (info == null || !info.isConnectedOrConnecting()) {
			flag = false;
		}

		// The clients are attached only when online, so offline there is no progress or page
		// handling.
		if (flag) {
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new PageWebViewClient(this));
			// 下载监听
			webView.setDownloadListener(new WebDownloadListener(this));
		} else {
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

		}

		// A null, blank or literal null url, such as " null " after trimming, loads nothing; a
		// usable url is still loaded when offline, into the hidden WebView.
		if (url == null || "".equalsIgnoreCase(url.trim())
				|| "null".equalsIgnoreCase(url.trim())) {
		} else {
			webView.loadUrl(url);
		}

	}

}
