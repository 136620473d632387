/*
 * Follows one offer from the web offer wall through download, install, opening and reward.
 * tapOffer logs in, opens the task page from the account tab and follows the offer link into
 * OpenBrowser. It then runs the DevInitService that opening the browser started and taps the
 * download link on the loaded page. downloadAndInstall expects the install request, marks the
 * package installed, and expects the offer's app to be opened, with reports checked on the wall's
 * side. inFront sets which package is on top, and the two tests differ only in how long the offer
 * stays there: long enough for the finish report and reward, or so short that only a warning
 * appears.
 */
package com.brarilio.llpz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarilio.llpz.account.NewTaskWebView;
import com.brarilio.llpz.my.PayListActivity;
import com.selrelin.DevInitService;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The web offer wall (E4): its page's download link, the service's download, install, open and reward. */
@RunWith(RobolectricTestRunner.class)
public class WebWallTest {
    /**
     * Must match the pack_name in the download link, the package passed to Host.install and the
     * package of the intent that opens the offer.
     */
    private static final String PKG = "com.example.offer.weather";

    @Before
    public void server() {
        Host.startServer();
    }

    /**
     * Opens the offer from the account tab's task page in the app's browser, runs the service it
     * starts, and taps the offer's download link.
     */
    private static OpenBrowser tapOffer(String phone) throws Exception {
        Host.loggedIn(phone, "secret1");
        Activity main = Host.launch();
        Host.click(main, R.id.rl_task);
        Activity tasks = Host.start(Host.waitFor(main, NewTaskWebView.class, 1000));
        WebView taskPage = (WebView) tasks.findViewById(R.id.wv_exchange);
        String offer = Host.link(shadowOf(taskPage).getLastLoadedUrl(), "lock://cooperatelist?ad_id=1002");
        assertTrue(shadowOf(taskPage).getWebViewClient().shouldOverrideUrlLoading(taskPage, offer));
        // Started services are cleared first, so getNextStartedService below returns the one
        // started on the way to the browser, not one from the launch.
        shadowOf(Host.app()).clearStartedServices();
        OpenBrowser browser = (OpenBrowser) Host.start(Host.waitFor(tasks, OpenBrowser.class, 1000));
        Intent service = shadowOf(Host.app()).getNextStartedService();
        assertEquals(DevInitService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the captured intent is run
        // by hand; the browser's wall page is read only after this.
        Robolectric.buildService(DevInitService.class, service).create().startCommand(0, 1);
        String link = Host.link(shadowOf(browser.webView).getLastLoadedUrl(), "http://ww.webwall.example/download.php?ad_id=1002&");
        // The download link carries the offer's package, which the later install and open steps
        // depend on.
        assertTrue(link.contains("pack_name=" + PKG));
        Host.drain(browser);
        assertTrue(shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, link));
        return browser;
    }

    /** The download and the request to install it, then the install that Android reports. */
    private static void downloadAndInstall(OpenBrowser browser) throws Exception {
        // Up to 8000 is allowed for the download before the request to install it appears; its
        // type is the Android package archive MIME type.
        Intent install = Host.waitFor(browser, null, 8000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reports are event, offer id and user id joined by spaces, for example "download 1002 "
        // followed by the uid.
        assertTrue(StubServer.offerWall.reports().contains("download 1002 " + uid()));
        Host.install(PKG);
        Host.pump(500);
        // After the install, the next intent started from the browser opens a component in the
        // offer's package.
        Intent open = Host.waitFor(browser, null, 2000);
        assertEquals(PKG, open.getComponent().getPackageName());
        Host.pump(500);
        assertTrue(StubServer.offerWall.reports().contains("install 1002 " + uid()));
    }

    private static String uid() {
        // Appending "" turns the numeric id into the String form used in the report entries.
        return MyApplication.getInstance().getUserInfo().getId() + "";
    }

    private static void inFront(String packageName) {
        // Replaces the running task list with one task whose top activity belongs to packageName.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) Host.app().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void anOfferIsDownloadedInstalledOpenedAndRewarded() throws Exception {
        OpenBrowser browser = tapOffer("13900000501");
        downloadAndInstall(browser);
        inFront(PKG);
        // 8000 with the offer on top is enough for the finish report and the reward toast; the
        // other test switches back after 2500.
        Host.pump(8000);
        assertTrue(StubServer.offerWall.reports().contains("finish 1002 " + uid()));
        assertEquals("天气通任务完成，奖励稍后到账", ShadowToast.getTextOfLatestToast());
        TextView downloads = (TextView) Host.start(new Intent(Host.app(), PayListActivity.class)).findViewById(R.id.tv_pay_download);
        Host.pump(2000);
        // The downloads total on the earnings screen reads 40 once the offer has been rewarded.
        assertEquals("40", downloads.getText().toString());
        // Handing the ad list address to the browser's client finishes OpenBrowser.
        shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "http://ww.webwall.example/adlist.php");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void leavingTheAppTooEarlyWarnsAndRewardsNothing() throws Exception {
        OpenBrowser browser = tapOffer("13900000502");
        downloadAndInstall(browser);
        inFront(PKG);
        Host.pump(2500);
        // Putting the app's own package back on top after 2500 is what brings the early-leave
        // warning.
        inFront(Host.app().getPackageName());
        Host.pump(2000);
        assertEquals("天气通还差一点点就得到奖励啦好可惜，回去多用一会吧~", ShadowToast.getTextOfLatestToast());
        // No finish entry for this user on the wall's side is what shows nothing was rewarded.
        assertTrue(!StubServer.offerWall.reports().contains("finish 1002 " + uid()));
    }
}
