/*
 * Share screen that reads a title, description, link, icon, event id, message and platform code
 * from its intent, plus stored credentials. It hands the share to Weibo, QQ, Qzone, WeChat, a
 * system chooser, an SMS draft or an external app launch. onCreate and onNewIntent run the same
 * dispatch on the current intent, but code 6 builds a chooser text in onCreate and an SMS in
 * onNewIntent, and code 7 exists only in onCreate. Results arrive through onResponse for Weibo,
 * onActivityResult for the SSO and Tencent flows, and onResume for started QQ shares. finishShare
 * unregisters the activity from AccountSession.
 */
package com.brarilio.llpz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.constants.UrlConstants;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.util.ImageManager;
import com.brarilio.llpz.util.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareActivityTest extends Activity implements
		IWeiboHandler.Response {

	/**
	 * The platform code comes from the intent. It is -999 when the extra is absent, which falls to
	 * the default branch in both dispatch switches.
	 */
	int platform = -999;
	String title = null;
	String des = null;
	String shareUrl = null;
	int event = 0;//事件id
	String message = null;//备注信息
	/**
	 * The credentials are parsed from the encrypted preference in onCreate. Each one falls back to
	 * a placeholder when missing or blank, so none is null after onCreate.
	 */
	String uid;
	String userName;
	String password;
	
	String shareIconUrl;

	// 微信分享
	public static IWXAPI wxApi = null;

	/**
	 * wxApi is static, so the WeChat API is created and registered at most once per process and
	 * reused by later instances.
	 */
	private void createWxApi() {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

			wxApi.registerApp("YOUR_WX_APP_ID");
		}
	}

	/**
	 * Copies the credentials into AppConfig, checks that WeChat is installed and supports the
	 * feature, then sends a webpage message with a thumbnail. A shareTo of 0 selects scene 0, and
	 * any other value selects scene 1. finishShare runs right after sendReq without looking at its
	 * return value.
	 */
	private void shareWebpageToWx(Activity activity, int shareTo, String title,
			String des, String shareUrl, String iconUrl) {
		AppConfig appConfig = AppConfig.getInstance();
		appConfig.setUid(uid);
		appConfig.setPassword(password);
		appConfig.setPnum(userName);
		// check install
		if (!wxApi.isWXAppInstalled()) {
			// Both early exits show a toast and call finishShare before returning, so nothing is
			// sent.
			AppUtils.showShortToast(activity, "您的手机未安装微信");
			finishShare(this);
			return;
		}

		// check wx api support
		if (wxApi.getWXAppSupportAPI() < 0x21020001) {
			AppUtils.showShortToast(activity, "您的微信版本过低,暂不支持分享朋友圈");
			finishShare(this);
			return;
		}

		WXWebpageObject wxWebpageObject = new WXWebpageObject();
		wxWebpageObject.webpageUrl = shareUrl;
		WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
		wxMediaMessage.title = title;
		wxMediaMessage.description = des;

		Bitmap bmp = null;
		// iconUrl must be non-null here. Both intent readers turn a missing extra into an empty
		// string, which skips compression and leads to the bundled icon.
		if (!iconUrl.trim().equals("")) {
			String path = AppUtils.compressImage(iconUrl);
			bmp = BitmapFactory.decodeFile(path);
		}

		Bitmap thumb;
		// A failed decode also yields null, which selects the bundled WeChat icon.
		if (bmp != null) {
			thumb = bmp;
		} else {
			thumb = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.icon_wx);
		}

		wxMediaMessage.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = wxMediaMessage;
		req.scene = (shareTo == 0) ? 0 : 1;
		wxApi.sendReq(req);
		finishShare(this);
	}

	// 分享到QQ空间
	private static Tencent tencent;
	/**
	 * -1 is idle and 0 means a share thread was started. onResume finishes the activity when
	 * either flag is 0 and the screen was paused since, i.e. when the user comes back from QQ.
	 */
	int qqPendingState = -1;// 0：分享中
	int qzonePendingState = -1;
	/**
	 * Set on the first onPause and never cleared. After any pause, onResume therefore ends the
	 * share whenever a QQ or Qzone task was started.
	 */
	private boolean paused;

	/**
	 * 分享到QQ
	 * 
	 * @param shareTo
	 *            0:qq session, 1:qzone session
	 */
	private void shareToQq(Activity activity, String title, String des,
			String shareUrl, int shareTo, String iconUrl) {

		// Both share objects are built from the static tencent, so createTencent must run first.
		// Only one of them is used, depending on shareTo.
		final QQShare share = new QQShare(activity, tencent.getQQToken());
		final QzoneShare qzoneShare = new QzoneShare(activity,
				tencent.getQQToken());
		final Bundle params = new Bundle();

		if (shareTo == 0) {
			// A QQ session needs a local image path. It uses a cached file for iconUrl when
			// ImageManager has one. Otherwise it uses a launcher-icon PNG that is written once
			// under the external storage folder and reused by later shares.
			String path = ImageManager.getExistingPath(iconUrl);
			
			if(path==null||path.trim().equals("")){
				String sdPath = AppUtils.getExternalStoragePath();
			
			   File sdFile = new File(sdPath+"/llpz/share_icon.png");
			   if(!sdFile.exists()){//如果不存在，需要写入文件
				   Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
				   String folder = sdPath+"/llpz";
				   String name = "share_icon.png";
				   AppUtils.saveBitmap(folder, name, bm);
			   }
			   
			   // The path is rebuilt with the same folder and name as the saved file, so it points
			   // to the PNG that was just written or was already there.
			   path = AppUtils.getExternalStoragePath()+"/llpz/share_icon.png";
			}
			
			params.putString("imageLocalUrl", path);
			params.putString("title", title);
			params.putString("targetUrl", shareUrl);//分享链接
			params.putString("summary", des);
			params.putInt("req_type", 1);
			params.putString("appName", "流量铺子");
			params.putInt("cflag", 0x00);
			// task
			qqPendingState = 0;
			// qqPendingState is set to 0 before the thread starts, so onResume can end the share
			// once the user comes back.
			new Thread(new QQShareTask(this, share, activity, params)).start();

		} else {
			params.putString("title", title);
			params.putString("summary", des);
			params.putInt("req_type", 1);
			params.putString("targetUrl", shareUrl);
			ArrayList<String> imageUrlList = new ArrayList<String>();
			// Qzone takes image URLs rather than a local path, so a null or blank iconUrl is
			// replaced with a default remote icon.
			if (iconUrl == null || iconUrl.trim().equals("")) {
				iconUrl = "http://data.cdn-host.example/img/app/share/icon1106.png";
			}
			imageUrlList.add(iconUrl);
			params.putStringArrayList("imageUrl", imageUrlList);
			// Marks a Qzone share as pending for onResume, in the same way as the QQ branch.
			qzonePendingState = 0;
			new Thread(new QzoneShareTask(this, qzoneShare, activity, params))
					.start();
		}
	}

	// 分享到微博
	static IWeiboShareAPI weiboApi;
	private static WeiboAuth weiboAuth;
	private static SsoHandler ssoHandler;

	/**
	 * Runs on each Weibo share and replaces the static auth and SSO handler with ones bound to the
	 * current activity. authorizeWeibo needs this to have run first.
	 */
	private static void createWeiboAuth(Activity activity) {
		weiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(activity, weiboAuth);
	}

	private void authorizeWeibo(String title, String des, String shareUrl,
			String iconUrl) {
		// The share fields go to WeiboAuthCallback, which runs when authorization completes.
		ssoHandler.authorize(new WeiboAuthCallback(this, title, des, shareUrl,
				iconUrl));
	}

	/**
	 * 授权后发送微博：客户端支持时发送文字加图片，否则发送网页
	 */
	static void shareToWeibo(ShareActivityTest activityTest,
			Activity activity, String title, String des) {
		// weiboApi must already be set, as onCreate and onNewIntent do for platform 1.
		weiboApi.registerApp();
		// getUserInfo() returning null would throw here.
		String downloadUrl = UrlConstants.downloadUrl + "?ic="
				+ MyApplication.getInstance().getUserInfo().getId();
		// Example: title "A", description "B" and download URL U give "A BU", with no space
		// between the description and the URL.
		String text = title + " " + des + downloadUrl;
		Bitmap bitmap = ((BitmapDrawable) activityTest.getResources()
				.getDrawable(R.drawable.share_weibo)).getBitmap();
		TextObject textObject = new TextObject();
		textObject.text = "" + text;
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bitmap);
		// Clients that report support level 10351 or higher get the text and image in one
		// multi-message. Lower levels get a webpage object whose action URL is the download link.
		if (weiboApi.getWeiboAppSupportAPI() >= 10351) {
			WeiboMultiMessage multiMessage = new WeiboMultiMessage();
			multiMessage.textObject = textObject;
			multiMessage.imageObject = imageObject;
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = multiMessage;
			weiboApi.sendRequest(request);
		} else {
			WeiboMessage weiboMessage = new WeiboMessage();
			WebpageObject webpageObject = new WebpageObject();
			webpageObject.identify = Utility.generateGUID();
			webpageObject.title = "";
			webpageObject.description = "";
			Bitmap thumb = null;
			if (!"".trim().equals("")) {
				thumb = BitmapFactory.decodeFile(AppUtils.compressImage(""));
			}
			// Falls back to the launcher icon whenever no thumbnail was decoded.
			webpageObject.setThumbImage(thumb == null ? BitmapFactory
					.decodeResource(activity.getResources(),
							R.drawable.ic_launcher) : thumb);
			webpageObject.actionUrl = downloadUrl;
			webpageObject.defaultText = "";
			weiboMessage.mediaObject = webpageObject;
			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			weiboApi.sendRequest(request);
		}
	}

	/**
	 * Creates the shared Tencent instance once per process. shareToQq and onActivityResult depend
	 * on it.
	 */
	private void createTencent() {
		if (tencent == null) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		}
	}

	/**
	 * 上报到本地
	 * 
	 * @param status
	 *            0：分享失败；1：分享成功；2：分享取消；
	 */
	private void reportShare(int status) {

		EventTracker.getInstance();
		// Reports the status together with this activity's event, platform and message fields.
		EventTracker.reportStatus(event, status, platform, message);// 上报到本地
	}

	static void reportShareStatus(ShareActivityTest activity, int status) {
		// Static bridge to the private reportShare for callers outside this class.
		activity.reportShare(status);
	}

	/**
	 * 上报到服务器
	 */
	public final void reportShareToServer(int status) {
		// The defaults describe a share that did not start from a message: entry 0, message id 0
		// and type -1. A stored share entry of "1" replaces them with the stored message id and
		// type.
		String shareEntry = "0";
		String messageId = "0";
		String messageType = "-1";

		// Whether the share started from a message detail page.
		boolean fromMessage = "1".equals(AppConfig.getInstance().getShareEntry());
		if (fromMessage) {
			shareEntry = "1";
			messageId = AppConfig.getInstance().getMessageId();
			messageType = AppConfig.getInstance().getMessageType();
		}

		// The status is sent as a decimal string, so status 2 becomes "2". ShareResultCallback
		// receives the server's reply.
		ApiClient.shareMessage(this, "https://a.shop-app.example/sharenotify.do?", uid, userName, password,
				status + "", shareEntry, messageId, messageType,
				AppConfig.getInstance().getShareSource(),
				new ShareResultCallback(this));
	}

	/**
	 * ShareHandler is built with this activity during field initialization, before onCreate runs.
	 */
	Handler handler = new ShareHandler(this);

	public final void postToast(Activity act, final String str) {
		// Posts a ToastTask to act's UI thread, so callers on a background thread can use it.
		act.runOnUiThread(new ToastTask(this, act, str));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//添加activity到队列
		AccountSession.getInstance();
		// The activity is registered here, and each finishShare call unregisters it.
		AccountSession.register(this);
		
		// The stored "bin" preference is parsed into key/value pairs. Blank values fall back to a
		// fixed uid and to not_login.
		HashMap<String, String> params = DeviceInfo
				.parseParams(AppUtils.getEncryptedPreference(this, "bin"));
		uid = params.get("uid");
		if(uid==null||uid.trim().equals("")){
			uid="88888888";
		}
		userName = params.get("user_name");
		if(userName==null||userName.trim().equals("")){
			userName="not_login";
		}
		password = params.get("password");
		if(password==null||password.trim().equals("")){
			password="not_login";
		}
		
		// Missing string extras become empty strings, so later trim and concatenation calls never
		// see null.
		title = getIntent().getStringExtra("title");
		if (title == null) {
			title = "";
		}
		des = getIntent().getStringExtra("des");
		if (des == null) {
			des = "";
		}
		shareUrl = getIntent().getStringExtra("share_url");
		
		if (shareUrl == null) {
			shareUrl = "";
		}
		message = getIntent().getStringExtra("message");
		if(message==null){
			message="";
		}
		
		event = getIntent().getIntExtra("event", 0);
		
		platform = getIntent().getIntExtra("platform", -999);
		
		shareIconUrl = getIntent().getStringExtra("share_icon_url");
		if (shareIconUrl == null) {
			shareIconUrl = "";
		}

		// The codes are 1 Weibo, 2 QQ, 3 Qzone, 4 and 5 WeChat with shareTo 0 and 1, 6 system
		// chooser, and 7 external app. Branches 1 to 5 return early and leave finishing to their
		// own flow or error handler, while 6, 7 and unknown codes reach finishShare below.
		switch (platform) {
		case 1:
			weiboApi = WeiboShareSDK.createWeiboAPI(this,
					"YOUR_WEIBO_APP_KEY");
			if (!weiboApi.isWeiboAppInstalled()) {
				AppUtils.showShortToast(this, "未安装微博客户端");
				finishShare(this);
				return;
			}

			// When there is saved state, the activity is being recreated, so a Weibo response
			// carried by the intent is handled before a new authorization starts.
			if (savedInstanceState != null) {
				weiboApi.handleWeiboResponse(getIntent(), this);
			}

			createWeiboAuth(this);

			// Any exception from authorization ends the share instead of escaping onCreate.
			try {
				authorizeWeibo(title, des, shareUrl, shareIconUrl);// 微博需要验证登录，验证后再分享
			} catch (Exception e) {
				finishShare(this);
			}

			return;
		case 2:
			createTencent();
			try {
				shareToQq(this, title, des, shareUrl, 0,
						shareIconUrl);
			} catch (Exception e) {
				finishShare(this);
			}
			return;
		case 3:
			createTencent();
			try {
				shareToQq(this, title, des, shareUrl,
						1, shareIconUrl);
			} catch (Exception e) {
				finishShare(this);
			}
			return;
		case 4:
			createWxApi();
			try {
				shareWebpageToWx(this, 0, title,
						des, shareUrl, shareIconUrl);
			} catch (Exception e) {
				finishShare(this);
			}
			return;
		case 5:
			createWxApi();
			try {
				shareWebpageToWx(this, 1, title,
						des, shareUrl, shareIconUrl);
			} catch (Exception e) {
				finishShare(this);
			}
			return;
		case 7:
			reportShare(1);
			// Success is reported before the launch, without any result from the launched app.
			AppUtils.launchApp(this, "com.dewmobile.kuaiya");// 启动快牙
			break;
		case 6://分享url给朋友
			// Example: if the download URL U has no "?", uid 42 gives U?ic=42. If U already has a
			// query, the result is U&ic=42.
			shareUrl = UrlConstants.downloadUrl;
			
			if (!TextUtils.isEmpty(shareUrl)) {//加个手机标识
				if(shareUrl.contains("?")){
					shareUrl = shareUrl + "&ic=" + uid;
				}else{
					shareUrl = shareUrl + "?ic=" + uid;
				}
		    } 
			// des is never null here, so only a blank description leaves the link out of the
			// shared text. That text is the title, a comma, then des.
			if (des!=null&&!des.trim().equals("")) {//加到底部
		    	des = des+shareUrl;
		    }
			Intent actionIntent = new Intent();
			actionIntent.setAction(Intent.ACTION_SEND);
			actionIntent.putExtra(Intent.EXTRA_TEXT, title + "," + des);
			actionIntent.setType("text/plain");
			startActivity(Intent.createChooser(actionIntent, "推荐给朋友"));
			break;
		default:
			break;
		}
		
		finishShare(this);
	}

	/**
	 * 分享完结束前的收尾工作
	 * 
	 * @param activity
	 */
	static void finishShare(Activity activity) {
		// Only unregisters the activity from AccountSession and does not call finish on it.
		AccountSession.getInstance();
		AccountSession.unregister(activity);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes getIntent return the new intent, so the reads below see its extras
		// instead of the launch extras.
		setIntent(intent);

		title = getIntent().getStringExtra("title");
		if (title == null) {
			title = "";
		}
		des = getIntent().getStringExtra("des");
		if (des == null) {
			des = "";
		}
		shareUrl = getIntent().getStringExtra("share_url");
		if (shareUrl == null) {
			shareUrl = "";
		}
		message = getIntent().getStringExtra("message");
		if(message==null){
			message="";
		}
		event = getIntent().getIntExtra("event", 0);
		platform = getIntent().getIntExtra("platform", -999);
		shareIconUrl = getIntent().getStringExtra("share_icon_url");
		if (shareIconUrl == null) {
			shareIconUrl = "";
		}

		// Mirrors onCreate's dispatch, but code 6 opens an SMS draft and code 7 falls to default.
		switch (platform) {
		case 1:
			weiboApi = WeiboShareSDK.createWeiboAPI(this,
					"YOUR_WEIBO_APP_KEY");
			if (!weiboApi.isWeiboAppInstalled()) {
				AppUtils.showShortToast(this, "未安装微博客户端");
				finishShare(this);
				return;
			}

			createWeiboAuth(this);
			authorizeWeibo(title, des, shareUrl, shareIconUrl);// 微博需要验证登录，验证后再分享
			break;
		case 2:
			createTencent();
			shareToQq(this, title, des, shareUrl, 0,
					shareIconUrl);
			break;
		case 3:
			createTencent();
			shareToQq(this, title, des, shareUrl, 1,
					shareIconUrl);
			break;
		case 4:
			createWxApi();
			shareWebpageToWx(this, 0, title, des,
					shareUrl, shareIconUrl);
			break;
		case 5:
			createWxApi();
			shareWebpageToWx(this, 1, title,
					des, shareUrl, shareIconUrl);
			break;
			
		case 6://发送短信
			String sms = "我在用流量铺子，一个神奇的软件，新用户送50MB，你也来下载吧http://a.shop-app.example/download.do?ic="+uid;
			reportShare(1);//可以认为是成功
			// An smsto: URI with no number opens a message composer, with the invite text
			// prefilled through sms_body.
			Uri smsToUri = Uri.parse("smsto:");   
            Intent intentSms = new Intent(Intent.ACTION_SENDTO, smsToUri);   
            intentSms.putExtra("sms_body", sms);   
            startActivity(intentSms);   
            finishShare(this);
			break;
		default:
			break;
		}

		// Each new intent is also passed to an existing Weibo API, so a Weibo result delivered
		// that way reaches onResponse.
		if (null != weiboApi) {
			weiboApi.handleWeiboResponse(intent, this);
		}

	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Error codes 0, 1 and 2 map to local statuses 1, 2 and 0. Only code 0 also notifies the
		// server, with code 2 for this platform. Each handled case resets the share entry to "0",
		// so a later share does not count as started from a message.
		switch (baseResp.errCode) {
		case 0:
			reportShare(1);
			reportShareToServer(2);// 新浪微博是2
			String str="成功分享到新浪微博";
			AppUtils.showShortToast(this, str);
			
			AppConfig.getInstance().setShareEntry("0");
			
			finishShare(this);
			break;
		case 1:
			reportShare(2);
			String str1 = "取消分享新浪微博";
			ToastUtil.showToast(ShareActivityTest.this, str1,
				Toast.LENGTH_SHORT);
			AppConfig.getInstance().setShareEntry("0");
			finishShare(this);
			break;
		case 2:
			reportShare(0);
			String str2 = "新浪微博分享失败"+": "+ baseResp.errMsg;
			ToastUtil.showToast(ShareActivityTest.this, str2,
					Toast.LENGTH_SHORT);
			AppConfig.getInstance().setShareEntry("0");
			finishShare(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShareActivityTest");
		MobclickAgent.onResume(this);

		// QQ或QQ空间分享已发起时，回到页面即结束分享
		if (paused && (qqPendingState == 0 || qzonePendingState == 0)) {
			// paused is false on the first resume after creation, so a share started in onCreate
			// is not ended before the user has left for QQ.
			finishShare(ShareActivityTest.this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShareActivityTest");
		MobclickAgent.onPause(this);
		paused = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Routes the result to the handler for the platform: the Weibo SSO handler for 1 and
		// Tencent for 2 and 3. Results for other codes are dropped.
		if (platform == 1) {
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		} else if (platform == 2
				|| platform == 3) {
			if (tencent != null) {
				tencent.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//通过finish实现
		boolean b = false;
		// Back on key down finishes the activity and consumes the key. Other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

}
