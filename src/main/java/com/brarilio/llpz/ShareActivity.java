/*
 * Reads the share texts from intent extras, falling back to AppConfig, and records the channel and
 * whether the kuaiya package is installed. It gives one click listener to each platform row, and
 * each listener reads these fields from the activity at click time. The logged-in user's invite
 * code is shown and rendered as a QR bitmap. Several listeners set the static qrMode flag before
 * launching a share, and initView consumes it, so the next instance scrolls to the QR image once.
 */
package com.brarilio.llpz;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

/**
 * The share screen: the platforms to share the invite (or a page) to, and the QR code of the
 * invite link. The extras eventType, from and message name the share; shareTitle, shareContent,
 * shareUrl and online_pic override the invite text that AccountFragment keeps in AppConfig.
 */
public class ShareActivity extends BaseActivity {
    /** Set when a share that shows the QR code's link was started; the next screen shows it first. */
    static boolean qrMode;

    Activity activity;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String onlinePic;
    String channel;
    boolean kuaiyaInstalled;

    static void requestQrMode() {
        qrMode = true;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.share_activity);
        activity = this;
        AppConfig config = AppConfig.getInstance();
        shareTitle = extra("shareTitle", config.getNickname());
        shareContent = extra("shareContent", config.getDescription());
        shareUrl = extra("shareUrl", config.getBaseUrl());
        onlinePic = extra("online_pic", "");
        channel = DeviceInfo.getChannel(this);
        // isPackageMissing is negated, so true here means the package was found.
        kuaiyaInstalled = !DeviceInfo.isPackageMissing(this, "com.dewmobile.kuaiya");
        String eventType = extra("eventType", "");
        String from = extra("from", "");
        String message = extra("message", "");
        ((TextView) findViewById(R.id.tv_user_desc)).setText("邀请好友");
        findViewById(R.id.ll_user_back).setOnClickListener(this);
        findViewById(R.id.ll_share_weibo).setOnClickListener(new ShareToWeiboListener(this, eventType, from, message));
        findViewById(R.id.ll_share_qq).setOnClickListener(new ShareToQQListener(this, eventType, from, message));
        findViewById(R.id.ll_share_qzone).setOnClickListener(new ShareToQzoneListener(this, eventType, from, message));
        findViewById(R.id.ll_share_wx).setOnClickListener(new ShareToWechatListener(this, eventType, from, message));
        findViewById(R.id.ll_share_moments).setOnClickListener(new ShareToMomentsListener(this, eventType, from, message));
        findViewById(R.id.ll_share_sms).setOnClickListener(new ShareToSmsListener(this, eventType, from, message));
        // With no logged-in user the code is empty, and both the label and the QR code are built
        // from the empty string.
        String inviteCode = MyApplication.getInstance().getUserInfo() == null ? ""
                : MyApplication.getInstance().getUserInfo().getInviteCode() + "";
        ((TextView) findViewById(R.id.tv_invite_code)).setText("我的邀请码：" + inviteCode);
        ImageView qrImage = (ImageView) findViewById(R.id.iv_qrcode);
        qrImage.setImageBitmap(AppUtils.createQrCode(this, inviteCode));
        if (qrMode) {
            // The flag is cleared before scrolling, so only the first instance that reads it
            // scrolls.
            qrMode = false;
            findViewById(R.id.sv_share).scrollTo(0, qrImage.getTop());
        }
    }

    private String extra(String name, String fallback) {
        String value = getIntent().getStringExtra(name);
        // Null, empty and whitespace-only extras all fall back; for example, a shareTitle of "  "
        // yields config.getNickname().
        return value == null || value.trim().equals("") ? fallback : value;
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
}
