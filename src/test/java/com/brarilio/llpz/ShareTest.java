/*
 * Tests the share screen and a WeChat share under Robolectric against the stub server. Each test
 * logs in, launches the app and opens ShareActivity as an invite share. The QR test decodes the
 * drawn code with ZXing and also checks the text of an SMS share. The WeChat tests click the
 * WeChat button, follow the SDK activity to WXEntryActivity, then read the toast, the stored
 * messages and the share earnings. WXAPIFactory.userResult sets the user's answer in the share
 * flow and is reset after each test.
 */
package com.brarilio.llpz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.llpz.my.PayListActivity;
import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.wxapi.WXEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The share screen (SH1) and a share to WeChat with its report (SH2), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void userSends() {
        // Restores 0 as the user's answer after every test. The field is static, so a cancel set
        // by one test would otherwise carry into the next.
        WXAPIFactory.userResult = 0;
    }

    private static Activity shareScreen(String phone) throws Exception {
        Host.loggedIn(phone, "secret1");
        Host.launch();
        return Host.start(new Intent(Host.app(), ShareActivity.class).putExtra("eventType", "1").putExtra("from", "invite"));
    }

    @Test
    public void theShareScreenShowsTheInviteLinksQrCode() throws Exception {
        Activity share = shareScreen("13900000601");
        // The expected link ends with the invite code; appending an empty string turns the code
        // into a string.
        String code = MyApplication.getInstance().getUserInfo().getInviteCode() + "";
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Makes every pixel that is not opaque black into opaque white, so the binarizer sees only
        // black and white: 0xff000000 stays, and any other value becomes 0xffffffff.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] == 0xff000000 ? pixels[i] : 0xffffffff;
        }
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://a.download-host.example/download.do?ic=" + code, link);
        for (int id : new int[] {R.id.ll_share_wx, R.id.ll_share_moments, R.id.ll_share_qq, R.id.ll_share_qzone, R.id.ll_share_weibo, R.id.ll_share_sms}) {
            assertTrue(share.findViewById(id).hasOnClickListeners());
        }
        // an SMS share handed to the open share activity texts the link with the user's id as its code
        Intent sms = new Intent(Host.app(), ShareActivityTest.class).putExtra("platform", 6);
        ActivityController<ShareActivityTest> sharing = Robolectric.buildActivity(ShareActivityTest.class, sms).setup();
        // Delivers the same intent again as a new intent, the way an already open share activity
        // receives it.
        sharing.newIntent(sms);
        Intent sent;
        // Passes over the other activities that the share activity started until it reaches the
        // SENDTO one.
        while (!Intent.ACTION_SENDTO.equals((sent = shadowOf(sharing.get()).getNextStartedActivity()).getAction())) {
        }
        // The SMS link ends with the user's id, unlike the QR link, which ends with the invite
        // code.
        assertTrue(sent.getStringExtra("sms_body").endsWith("download.do?ic=" + MyApplication.getInstance().getUserInfo().getId()));
    }

    private static void shareToWeChat(Activity share) {
        Host.click(share, R.id.ll_share_wx);
        Intent sharing = Host.waitFor(share, ShareActivityTest.class, 1000);
        // Platform 4 is the value the WeChat button passes to the share activity.
        assertEquals(4, sharing.getIntExtra("platform", 0));
        Activity sdk = Host.start(sharing);
        // The SDK activity then starts WXEntryActivity; the 3 s pump after that lets the share
        // report and message refresh that follow it run.
        Host.pump(500);
        Host.start(Host.waitFor(sdk, WXEntryActivity.class, 2000));
        Host.pump(3000);
    }

    private static String shareEarnings() {
        Activity earnings = Host.start(new Intent(Host.app(), PayListActivity.class));
        Host.pump(2000);
        return ((TextView) earnings.findViewById(R.id.tv_pay_share)).getText().toString();
    }

    @Test
    public void aWeChatShareIsReportedAndTheMessagesRefreshed() throws Exception {
        shareToWeChat(shareScreen("13900000602"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        boolean rewarded = false;
        for (NewsBean bean : MessageDbHelper.getMessageList().getNewsList()) {
            rewarded |= "分享奖励".equals(bean.getTitle());
        }
        assertTrue(rewarded);
        // A sent share shows 10 in the share earnings, while a cancelled share leaves 0.
        assertEquals("10", shareEarnings());
    }

    @Test
    public void aCancelledShareReportsNothing() throws Exception {
        // -2 is the WeChat SDK's user-cancel code, so the share ends as cancelled and nothing is
        // reported.
        WXAPIFactory.userResult = -2;
        shareToWeChat(shareScreen("13900000603"));
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shareEarnings());
    }
}
