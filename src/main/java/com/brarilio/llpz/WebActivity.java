/*
 * Shows one of three pages, chosen by the web_type extra, in a JavaScript-enabled WebView with a
 * title and a back button. It reports an event when the page is chosen and reports time on screen
 * at each pause. The number chosen for each type serves both as the reported event id and as the
 * duration key. pageStartTime is reset at each resume, so each pause reports the time since the
 * last resume.
 */
package com.brarilio.llpz;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarilio.llpz.stat.EventTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页
 * 
 */
public class WebActivity extends BaseActivity {

	private LinearLayout backButton;// 返回键
	private TextView descText;//标题
	private WebView webView; //网页
	ProgressBar progressBar;
	private String url="file:///android_asset/";
	
	// 上报相关
	private long pageStartTime;
	private int timeLimit;
	
	
	@SuppressLint("NewApi")
	@Override
	public final void initView() {
		setContentView(R.layout.layout_web);
		backButton = (LinearLayout) findViewById(R.id.ll_user_back);
		backButton.setOnClickListener(this);
		descText = (TextView)findViewById(R.id.tv_user_desc);
		
		webView = (WebView)findViewById(R.id.wv_web);
		progressBar = (ProgressBar)findViewById(R.id.pb_web_loading);
		
		Bundle b = getIntent().getExtras();
		int webType = b.getInt("web_type");
		switch(webType){
		case 1:
			timeLimit = 220000;//用于上报
			descText.setText("流量铺子官网");
			url = "http://www.shop-app.example";
			EventTracker.getInstance();
			EventTracker.reportEvent(220000);//精确上报时刻
			break;
		case 2:
			timeLimit = 540000;
			descText.setText("常见问题");
			url = "http://a.shop-app.example/faq.do";
			EventTracker.getInstance();
			EventTracker.reportEvent(540000);//精确上报时刻
			break;
		case 3:
			timeLimit = 561000;
			descText.setText("用户权益保护通告");
			// Appends to the asset folder base, so this type loads a bundled page instead of a
			// remote one.
			url = url+"protect.html";
			EventTracker.getInstance();
			EventTracker.reportEvent(561000);//精确上报时刻
			break;
		// Unknown types keep the asset folder base URL and a timeLimit of zero.
		default:
			break;
		}
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			// removeJavascriptInterface needs API level 11, hence the version check.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		
		webView.setWebViewClient(new WebPageClient(this));
		
		webView.loadUrl(url);
		
	}

	@Override
	public final void handleMessage(Message msg) {
		
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		case R.id.ll_user_back:
			this.releaseActivity(this);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		
		//上报
		EventTracker.getInstance();
		// Reports the time from the last onResume timestamp to now under timeLimit. The activity
		// lifecycle runs onResume before onPause, so pageStartTime is already set.
		EventTracker.reportDuration(timeLimit, pageStartTime, System.currentTimeMillis());//上报时长
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		pageStartTime = System.currentTimeMillis();
	}

}
