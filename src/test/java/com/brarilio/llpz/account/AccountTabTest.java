package com.brarilio.llpz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarilio.llpz.BannerActivity;
import com.brarilio.llpz.Host;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.ShareActivity;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.cricle.CircleActivity;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.user.LoginActivity;
import com.brarilio.llpz.util.MessageDispatcher;
import com.velvatra.DiyOfferAdDetailActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The account tab (A1 to A9) and the exchange tab (X1), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    @Before
    public void server() {
        Host.startServer();
    }

    /**
     * The 1500 pump lets the tab load its balance, banners, task box and invite code before a test
     * reads them.
     */
    private static MainActivity main(String phone) throws Exception {
        Host.loggedIn(phone, "secret1");
        MainActivity main = (MainActivity) Host.launch();
        Host.pump(1500);
        return main;
    }

    /**
     * Throws ClassCastException if id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBalanceShowsAndFollowsTheServer() throws Exception {
        MainActivity main = main("13900000201");
        // A new account's balance shows 500.
        assertEquals("500", text(main, R.id.tv_top_total));
        // Credits this user 100 under kind 8 on the server only; the screen still shows 500 until
        // the refresh below.
        StubServer.app.earn(MyApplication.getInstance().getUserInfo().getId() + "", 8, 100);
        // Message 40000 makes the tab reload the balance, so 500 plus 100 gives the 600 checked
        // after the pump.
        MessageDispatcher.getInstance().dispatchMessage(40000);
        Host.pump(2000);
        assertEquals("600", text(main, R.id.tv_top_total));
    }

    @Test
    public void bannersAreCachedShownAndOpenTheirPage() throws Exception {
        main("13900000202");
        // The second launch is the one checked, so its banners are the ones kept from the first
        // launch inside main().
        MainActivity main = (MainActivity) Host.launch();
        Host.pump(1500);
        // Once banners are present, the default placeholder is GONE.
        assertEquals(View.GONE, main.findViewById(R.id.banner_default).getVisibility());
        View banner = ((android.view.ViewGroup) main.findViewById(R.id.mainviewPager)).getChildAt(0);
        banner.performClick();
        Intent page = Host.waitFor(main, BannerActivity.class, 1000);
        assertTrue(page.getStringExtra("web_value").startsWith("http://a.shop-app.example/banner.do"));
        Activity bannerPage = Host.start(page);
        WebView web = (WebView) bannerPage.findViewById(R.id.wv_web);
        // The share link is built on the banner page's own address and handed to that page's
        // client, which starts ShareActivity with the invite title.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Host.link(page.getStringExtra("web_value"), "lockweb://share")));
        assertEquals("邀请好友赚积分", Host.waitFor(bannerPage, ShareActivity.class, 1000).getStringExtra("shareTitle"));
        Host.click(bannerPage, R.id.ll_user_back);
        assertTrue(bannerPage.isFinishing());
    }

    @Test
    public void theTaskPageLoadsAndItsLinksLeadOn() throws Exception {
        MainActivity main = main("13900000203");
        // the task box shows what questwebinfo.do answered
        assertEquals("500", text(main, R.id.tv_account_task));
        Host.click(main, R.id.rl_task);
        Activity tasks = Host.start(Host.waitFor(main, NewTaskWebView.class, 1000));
        WebView page = (WebView) tasks.findViewById(R.id.wv_exchange);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://a.mobiletask.example/questweblist.do?"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lock://exchange"));
        assertEquals("exchange", Host.waitFor(tasks, MainActivity.class, 500).getStringExtra("action"));
        // an address on another host opens in the browser without the user's id and token
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lock://web?url=http://other.example/page");
        assertEquals("http://other.example/page", Host.waitFor(tasks, null, 500).getDataString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lock://back");
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void checkingInAddsPointsOnceADay() throws Exception {
        MainActivity main = main("13900000204");
        Host.click(main, R.id.ll_check);
        Host.pump(2000);
        // After check-in, rl_qrcontainer becomes visible; clicking it is the step that adds the
        // points.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_qrcontainer).getVisibility());
        Host.click(main, R.id.rl_qrcontainer);
        Host.pump(2000);
        // Only "more than 500" is asserted, because the check-in amount is not fixed by the test.
        assertTrue(Integer.parseInt(text(main, R.id.tv_top_total)) > 500);
        Host.click(main, R.id.ll_check);
        // A second check-in on the same day only shows a toast.
        assertEquals("今日已签到，明日君再来~", Host.toast());
    }

    @Test
    public void theWheelDrawsAndTheCountdownFollows() throws Exception {
        MainActivity main = main("13900000205");
        Host.click(main, R.id.ll_raffle);
        Activity wheel = Host.start(Host.waitFor(main, CircleActivity.class, 3000));
        Host.click(wheel, R.id.zheng);
        // 9000 covers the wheel's spin before ll_next is shown.
        Host.pump(9000);
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.ll_next).getVisibility());
        // A fresh launch reads the next draw time from the server; 29 or 30 minutes are both
        // allowed because time passes between the draw and the read.
        MainActivity again = (MainActivity) Host.launch();
        Host.pump(2000);
        // the next draw is the server's 30 minutes away
        assertTrue(text(again, R.id.raffle_desc).matches("(29|30)分\\d+秒\\s+可抽奖"));
        // a draw that can't reach the server ends with the wheel's message
        Activity offline = Host.start(new Intent(Host.app(), CircleActivity.class));
        // unreachable is set only around the click and cleared after the pump, so the assertion
        // and later tests run against a reachable server.
        StubServer.unreachable = true;
        Host.click(offline, R.id.zheng);
        Host.pump(5000);
        StubServer.unreachable = false;
        assertEquals("您还没有抽奖机会哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteOpensTheShareScreenWithTheInviteCode() throws Exception {
        MainActivity main = main("13900000206");
        String code = text(main, R.id.tv_code);
        Host.click(main, R.id.ll_invite);
        Activity share = Host.start(Host.waitFor(main, ShareActivity.class, 1000));
        // The share screen shows the code read from tv_code after a fixed prefix.
        assertEquals("我的邀请码：" + code, text(share, R.id.tv_invite_code));
    }

    @Test
    public void theRecommendedCardShowsTheTopOfferAndOpensIt() throws Exception {
        MainActivity main = main("13900000207");
        Host.pump(2000);
        String first = text(main, R.id.app_title);
        // The card's title is filled once loaded, and app_next must move it to a different offer.
        assertNotEquals("", first);
        Host.click(main, R.id.app_next);
        assertNotEquals(first, text(main, R.id.app_title));
        Host.click(main, R.id.rl_recommend);
        // The detail screen receives the offer as the serializable "ad" extra.
        assertNotNull(Host.waitFor(main, DiyOfferAdDetailActivity.class, 1000).getSerializableExtra("ad"));
    }

    @Test
    public void shortcutsJumpToTheExchangeAndEarnTabs() throws Exception {
        MainActivity main = main("13900000208");
        Host.click(main, R.id.ll_exc);
        // Each shortcut restarts MainActivity with an action extra; tv_earn sends "deeplist",
        // which StartTest maps to the earn tab.
        assertEquals("exchange", Host.waitFor(main, MainActivity.class, 500).getStringExtra("action"));
        Host.click(main, R.id.tv_earn);
        assertEquals("deeplist", Host.waitFor(main, MainActivity.class, 500).getStringExtra("action"));
    }

    @Test
    public void aLoginRefusedByTheServerLeadsBackToTheLoginScreen() throws Exception {
        MainActivity main = main("13900000209");
        // the password is reset on another phone, so the tab's next refresh is refused
        ApiClient.requestVerifyCode(main, "13900000209", "https://a.mobileapp.example/rvc.do?", null);
        Host.pump(1500);
        // The code is taken from the server's record of the last code sent to this phone, so it
        // matches what verifyCaptcha expects.
        String code = StubServer.lastCodeSentTo("13900000209");
        final CountDownLatch done = new CountDownLatch(1);
        // Each API call finishes through a callback, and awaiting its latch makes the reset
        // complete before the refresh that follows.
        ApiClient.verifyCaptcha(main, "13900000209", code, "", "https://a.mobileapp.example/validaterepass.do?", latch(done));
        done.await();
        final CountDownLatch reset = new CountDownLatch(1);
        ApiClient.resetPassword(main, "https://a.mobileapp.example/vrpw.do?", "13900000209", "another", code, latch(reset));
        reset.await();
        // The refresh sends the stored old password, which the server now refuses.
        MessageDispatcher.getInstance().dispatchMessage(40000);
        Host.pump(2000);
        View dialog = Host.dialog();
        assertTrue(Host.texts(dialog).contains("密码错误"));
        // Confirming the warning leads to LoginActivity and drops the application state to 0.
        dialog.findViewById(R.id.ll_warning_ok).performClick();
        assertNotNull(Host.waitFor(main, LoginActivity.class, 500));
        assertEquals(0, MyApplication.getInstance().getState());
    }

    /**
     * Counts the latch down on success and on error alike, so await returns whether the call
     * passed or failed; it blocks forever only if neither callback runs.
     */
    private static ResultCallback latch(final CountDownLatch latch) {
        return new ResultCallback() {
            public void onSuccess(Object data) {
                latch.countDown();
            }

            public void onError(ApiException error) {
                latch.countDown();
            }
        };
    }

    @Test
    public void theExchangePageLoadsAndItsLinksLeadOn() throws Exception {
        MainActivity main = main("13900000210");
        Host.click(main, R.id.tab_exchange);
        Host.pump(500);
        WebView page = (WebView) main.findViewById(R.id.wv_exchange);
        // Clicking the tab is what makes its WebView load the exchange list page.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://a.appserver.example/webprolist.do?"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lock://earn");
        assertEquals("list", Host.waitFor(main, MainActivity.class, 500).getStringExtra("action"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lock://invite");
        assertNotNull(Host.waitFor(main, ShareActivity.class, 500));
        StubServer.app.earn(MyApplication.getInstance().getUserInfo().getId() + "", 8, 50);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lock://update-score");
        Host.pump(2000);
        assertEquals("550", MyApplication.getInstance().getUserInfo().getTotalMoney());
    }
}
