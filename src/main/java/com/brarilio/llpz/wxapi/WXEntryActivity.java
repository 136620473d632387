/*
 * Receives WeChat SDK callbacks for a share and turns the result into an analytics report, a
 * server notification on success, a toast and an immediate finish. onCreate reuses the API object
 * held by ShareActivityTest or else creates and registers one, then hands the launching intent to
 * handleIntent; onNewIntent does the same for later intents, so results arrive in onResp. Pause
 * and resume report page timing to the Umeng analytics agent.
 */
package com.brarilio.llpz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.ShareActivityTest;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.RouteBean;
import com.brarilio.llpz.stat.EventTracker;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Assigned in onCreate before any handleIntent call; onNewIntent depends on it being set.
	 */
	private IWXAPI wxApi;
    /**
     * Created while the activity is constructed, so it binds to that thread's looper;
     * ShareResultCallback posts its delayed message here.
     */
    Handler handler = new ShareHandler(this);
    
    /**
     * Reports a result code against the route stored in AppConfig, using its page id, index and
     * URL; with no stored route the fixed values 999999, 4 and "no" are sent instead.
     */
    private static void reportShare(int result) {
		RouteBean route = AppConfig.getInstance().getProvider();
		if (route != null) {
			EventTracker.getInstance().reportStatus(route.getPageId(),
					result, route.getIndex(), route.getUrl());
		} else {
			EventTracker
					.getInstance()
					.reportStatus(999999, result, 4, "no");
		}
	}

    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// The static API object from ShareActivityTest is used when set; only a null one leads to
		// creating and registering a new API here.
		wxApi=ShareActivityTest.wxApi;
		
    	if(wxApi ==null){
    		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    		wxApi.registerApp("YOUR_WECHAT_APP_ID");

    	}
		// handleIntent passes a request or response carried by the intent to onReq or onResp on
		// this activity.
		wxApi.handleIntent(getIntent(), this);
	}
    
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() pointing at the newest intent before it is handled.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
    
	
    @Override
	protected void onPause() {
		super.onPause();
    	MobclickAgent.onPageEnd("WXEntryActivity");
    	MobclickAgent.onPause(this);
	}


	@Override
	public void onReq(BaseReq arg0) {
		
	}


	@Override
	public void onResp(BaseResp resp) {
		
		String feedback;
		String shareEntry,messageId,messageType;
		// errCode 0 reports 1, -4 reports 0, -2 reports 2; other codes send no report. Every
		// branch resets the share entry to "0" and the activity always finishes after the toast.
		switch (resp.errCode) {
		case 0:
			reportShare(1);
			shareEntry="0";
			messageId = "0";
			messageType = "-1";
			String t = AppConfig.getInstance().getShareEntry();
			// The message id and type are sent only while the share entry is "1"; otherwise "0", "0"
			// and "-1" go out.
			if("1".equals(t)){
				shareEntry="1";
				messageId = AppConfig.getInstance().getMessageId();
				messageType = AppConfig.getInstance().getMessageType();
			}
			// The notification carries the uid, Pnum and password from AppConfig, the fixed flag
			// "1", the share entry, message id and type chosen above, and the share source;
			// ShareResultCallback handles the reply.
			ApiClient.shareMessage(this, "https://share.example/sharenotify.do?",
					AppConfig.getInstance().getUid(),
					AppConfig.getInstance().getPnum(),
					AppConfig.getInstance().getPassword(), "1", shareEntry,
					messageId, messageType,
					AppConfig.getInstance().getShareSource(),
					new ShareResultCallback(this));
			// Reset after the request is queued, so the next share starts without the share entry.
			AppConfig.getInstance().setShareEntry("0");
			feedback = "发送成功";
			
			break;
		case -4:
			reportShare(0);
			feedback = "发送被拒绝";
			AppConfig.getInstance().setShareEntry("0");

			break;
		case -2:
			reportShare(2);
			feedback = "发送取消";
			AppConfig.getInstance().setShareEntry("0");

			break;
		default:
			feedback = "发送返回";
			AppConfig.getInstance().setShareEntry("0");

			break;
		}
		
    	Toast.makeText(this, feedback, Toast.LENGTH_LONG).show();
    	// Finishing in every branch closes this entry activity once the SDK result has been
    	// handled.
    	finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WXEntryActivity");
		MobclickAgent.onResume(this);
	}
    
}
