package com.brarilio.llpz.account;

import java.util.Map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.OpenBrowser;
import com.brarilio.llpz.ShareActivity;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.util.ToastUtil;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.my.NewsActivity;

final class LinkWebViewClient extends WebViewClient
{
	final NewTaskWebView webView;
	LinkWebViewClient(NewTaskWebView taskView) {
		super();
		webView = taskView;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		webView.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		webView.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every navigation except show-dialog clears the flag, ordinary page links included, so
		// the back key runs the page's back() script only when the page has just reported an open
		// dialog.
		if(!url.equals("lock://show-dialog")){
			webView.finished = false;
		}
		if (url.equals("lock://back")) { // 返回
			NewTaskWebView.releaseActivity(webView);
			return true;
		}
		if (url.equals("lock://show-dialog")) { // 显示对话框
			webView.finished = true;
			return true;
		}
		if (url.equals("lock://hide-dialog")) { // 隐藏对话框
			webView.finished = false;
			return true;
		}
		if (url.startsWith("lock://external?")) { // 跳转到第三方应用
			Map<String, String> params = NewTaskWebView.parseParams("lock://external?", url);
			String pkg = params.get("pkg");
			// A missing or empty pkg shows the refresh-list toast for two seconds instead of
			// launching anything.
			if (pkg != null && !"".equals(pkg)) {
				if (!DeviceInfo.isPackageMissing(webView, pkg)) {
					AppUtils.launchApp(webView, pkg);
				} else {
					ToastUtil.showToast(webView, "该应用未安装", 2000);
				}
			} else {
				ToastUtil.showToast(webView, "请刷新任务列表", 2000);
			}
			return true;
		}
		if (url.startsWith("lock://web?")) { // 打开浏览器
			Map<String, String> params = NewTaskWebView.parseParams("lock://web?", url);
			String u = params.get("url");
			if (u != null && !"".equals(u)) {
				// Appending an empty string means a null id or user name becomes the text null
				// here.
				String userId = ((MyApplication)webView.getApplication()).getUserInfo().getId()+"";
				String tel = ((MyApplication)webView.getApplication()).getUserInfo().getUserName()+"";
				// The token is the MD5 of the device id, the user id, the MD5 of the user name and
				// a fixed suffix, joined in that order.
				String secret = AppUtils.md5(DeviceInfo.getDeviceId(webView)+userId+AppUtils.md5(tel+"")+"happyscreen");
				Intent intent = new Intent();        
				intent.setAction("android.intent.action.VIEW");    
				// Only the task page's own host is given the user's id and token.
				String host = Uri.parse(u).getHost();
				boolean ownHost = host != null && host.equals(Uri.parse(view.getUrl() + "").getHost());
				Uri content_url = Uri.parse(ownHost ? u+"?uid="+userId+"&token="+secret : u);   
				intent.setData(content_url);  
				webView.startActivity(intent);
			}
			return true;
		}
		
		if (url.startsWith("lock://cooperatelist")) { // 跳转到合作列表
			// The bare link and a query without ad_id both open MainActivity's cooperatelist view;
			// a non-empty ad_id opens OpenBrowser with the preferential_detail action instead.
			if (url.equals("lock://cooperatelist")){
				Intent intent = new Intent();
				intent.setClass(webView, MainActivity.class);
				intent.putExtra("action", "cooperatelist");
				webView.startActivity(intent);
				NewTaskWebView.releaseActivity(webView);
			} else {
				Map<String, String> params = NewTaskWebView.parseParams("lock://cooperatelist?", url);
				String ad_id = params.get("ad_id");
				if (ad_id != null && !"".equals(ad_id)) {
					Intent intent = new Intent();
					intent.putExtra("ad_id", ad_id);
					intent.putExtra("action", "preferential_detail");
					intent.setClass(webView, OpenBrowser.class);
					webView.startActivity(intent);
					NewTaskWebView.releaseActivity(webView);
				} else {
					Intent intent = new Intent();
					intent.setClass(webView, MainActivity.class);
					intent.putExtra("action", "cooperatelist");
					webView.startActivity(intent);
					NewTaskWebView.releaseActivity(webView);
				}
			}
			return true;
		}		
		if (url.equals("lock://list")) { // 跳转到列表
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "list");
			webView.startActivity(intent);
			NewTaskWebView.releaseActivity(webView);
			return true;
		}
		if (url.equals("lock://deeplist")) { // 跳转到深度列表
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			webView.startActivity(intent);
			NewTaskWebView.releaseActivity(webView);
			return true;
		}
		if (url.startsWith("lock://detail?")) { // 详情也跳转到深度列表
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			webView.startActivity(intent);
			NewTaskWebView.releaseActivity(webView);
			return true;
		}
		if (url.equals("lock://exchange")) { // 跳转到兑换
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "exchange");
			// Exchange and me keep this screen open instead of releasing it, and start
			// MainActivity with the no-history and multiple-task flags.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			webView.startActivity(intent);
			return true;
		}
		if (url.equals("lock://me")) { // 跳转到我的
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "my");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			webView.startActivity(intent);
			return true;
		}
		if (url.equals("lock://myinfo")) { // 跳转到我的消息
			AppUtils.startActivity(webView, NewsActivity.class);
			NewTaskWebView.releaseActivity(webView);
			return true;
		}		
		// Unlike myinfo, this passes the go_newest tag to NewsActivity and leaves this screen
		// open.
		if (url.equals("lock://mynewinfo")) {
			Intent intent = new Intent();
			intent.setClass(webView, NewsActivity.class);
			intent.putExtra("tag", "go_newest");
			webView.startActivity(intent);
			return true;
		}
		if (url.equals("lock://invite")) { // 跳转到邀请好友
			AppUtils.startActivity(webView, ShareActivity.class);
			return true;
		}
		// The base implementation returns false, so the WebView loads any other URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {
		return super.shouldInterceptRequest(view, url);
	}
	
    @Override
    public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
    	// The error layout replaces the page; nothing in this client makes the page visible again
    	// when a later load starts.
    	webView.progressBar.setVisibility(View.GONE);
		webView.errorLayout.setVisibility(View.VISIBLE);
		webView.webView.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
