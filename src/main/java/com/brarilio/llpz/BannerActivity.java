package com.brarilio.llpz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Random;

public class BannerActivity extends BaseActivity {
    ProgressBar loadingBar;
    private String password = "", userName = "";
    private WebView webView;
    private String ic = "";
    private String url;
    private LinearLayout backLayout;
    TextView descText;
    String uid = "";
    private RelativeLayout shareLayout;
    private long resumeTime;
    ProgressBar progressBar;
    private ValueCallback<Uri> uploadCallback;
    String fullUrl, bannerId, from;

    /*
     * 解析链接中的分享参数，type为7时打开分享页，否则直接分享
     */
    static void handleShare(BannerActivity activity, String link, int shareMode) {
        HashMap<String, String> params = DeviceInfo.parseParams(link.substring(link.lastIndexOf("?") + 1));
        int type = Integer.parseInt(params.get("type"));
        String shareIcon = URLDecoder.decode(params.get("share_icon"));
        String shareUrl = URLDecoder.decode(params.get("share_url"));
        String cr = params.get("cr");
        if (shareMode == 1) {
            if (shareUrl.contains("?")) {
                shareUrl += "&uid=" + activity.uid + "&cr=" + cr;
            } else {
                shareUrl += "?uid=" + activity.uid + "&cr=" + cr;
            }
        }
        new Thread(new BannerUrlLoader(activity, shareIcon)).start();
        if (type == 7) {
            AppConfig.getInstance().resetRetryCount();
            Bundle bundle = new Bundle();
            bundle.putString("from", activity.from);
            bundle.putString("eventType", "TYPE_B2");
            bundle.putString("online_pic", shareIcon);
            bundle.putString("message", activity.bannerId);
            try {
                activity.title = URLDecoder.decode(params.get("title"), "UTF-8");
                activity.shareContent = URLDecoder.decode(params.get("content"), "UTF-8");
                bundle.putString("shareTitle", activity.title);
                bundle.putString("shareContent", activity.shareContent);
                bundle.putString("shareUrl", shareUrl);
                AppUtils.startActivityWithExtras(activity, ShareActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ShareLauncher.shareWithIcon(activity, Integer.parseInt(params.get("type")),
                        URLDecoder.decode(params.get("title"), "UTF-8"),
                        URLDecoder.decode(params.get("content"), "UTF-8"), shareUrl, "TYPE_B2",
                        activity.from, activity.bannerId, shareIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void initView() {
        setContentView(R.layout.layout_banner);
        uid = ((MyApplication) getApplication()).getUserInfo()
                .getId() + "";
        password = ((MyApplication) getApplication()).getUserInfo()
                .getPassword() + "";
        userName = ((MyApplication) getApplication()).getUserInfo()
                .getUserName() + "";
        ic = ((MyApplication) getApplication()).getUserInfo().getInviteCode() + "";
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        shareLayout.setOnClickListener(new BannerShareListener(this));
        webView = (WebView) findViewById(R.id.wv_web);
        loadingBar = (ProgressBar) findViewById(R.id.pb_web_loading);
        backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
        backLayout.setOnClickListener(new BannerCloseListener(this));
        descText = (TextView) findViewById(R.id.tv_user_desc);
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
        progressBar.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        webView.setWebViewClient(new BannerWebViewClient(this));
        webView.setDownloadListener(new BannerDownloadListener(this));
        webView.setWebChromeClient(new BannerChromeClient(this));
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("web_value");
        bannerId = bundle.getString("banner_id");
        if (bannerId == null) {
            bannerId = "";
        }
        from = bundle.getString("from");
        title = bundle.getString("title");
        descText.setText(title);
        if (url.contains("?")) {
            url += "&ic=" + ic;
            fullUrl = url + "&uid=" + uid;
            url += "&uid=" + uid
                    + "&key="
                    + AppUtils.md5(DeviceInfo.getDeviceId(this) + uid
                    + AppUtils.md5(password) + "KEY_SALT_PLACEHOLDER") + "&name="
                    + URLEncoder.encode(userName) + "&pass="
                    + URLEncoder.encode(Base64.encodeToString(AppUtils.rc4Crypt(password.getBytes(), "PASS_KEY_PLACEHOLDER"), Base64.NO_WRAP));
        } else {
            url += "?ic=" + ic;
            fullUrl = url + "&uid=" + uid;
            url += "&uid=" + uid
                    + "&key="
                    + AppUtils.md5(DeviceInfo.getDeviceId(this) + uid
                    + AppUtils.md5(password) + "KEY_SALT_PLACEHOLDER") + "&name="
                    + URLEncoder.encode(userName) + "&pass="
                    + URLEncoder.encode(Base64.encodeToString(AppUtils.rc4Crypt(password.getBytes(), "PASS_KEY_PLACEHOLDER"), Base64.NO_WRAP));
        }
        webView.loadUrl(url);
        EventTracker.getInstance();
        EventTracker.reportEvent(230000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (requestCode == 1 && uploadCallback != null) {
            Uri result = i == null || resultCode != RESULT_OK ? null : i
                    .getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }


    @Override
    public void controlClick(View v) {
    }

    @Override
    public final void handleMessage(Message msg) {

    }

    Random random = new Random();
    String title = "", shareContent = "", emptyField = "";

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance();
        EventTracker.reportDuration(230000, resumeTime,
                System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }
}
