/*
 * Tests the "my" tab and the screens reached from it. myTab logs in a phone number, launches, and
 * switches to that tab. open clicks an entry view, waits up to 2000 for an intent for the given
 * screen, and starts it, so nested open calls walk from the tab into settings and further. Checks
 * read text views, toasts, dialogs, popup windows, the clipboard and the server's feedback
 * records. The version tests rewrite the installed package's versionName through the package
 * manager shadow, and that value decides whether an update is offered and whether the badge shows.
 */
package com.brarilio.llpz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilio.llpz.Host;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.ShareActivityTest;
import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.user.LoginActivity;
import com.brarilio.llpz.util.AppUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The "my" tab and the settings (M1 to M11), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    @Before
    public void server() {
        Host.startServer();
    }

    private static MainActivity myTab(String phone) throws Exception {
        Host.loggedIn(phone, "secret1");
        MainActivity main = (MainActivity) Host.launch();
        Host.click(main, R.id.tab_my);
        Host.pump(500);
        return main;
    }

    private static Activity open(Activity from, int entry, Class<? extends Activity> screen) {
        Host.click(from, entry);
        return Host.start(Host.waitFor(from, screen, 2000));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSettingsShowTheVersionAndTheNewBadge() throws Exception {
        MainActivity main = myTab("13900000301");
        Activity settings = open(main, R.id.rl_my_setting, SettingActivity.class);
        // The installed version reads "1.0", and at first no new-version badge is shown.
        assertEquals("1.0", text(settings, R.id.tv_version1));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_set_notice).getVisibility());
        // The update check finds a newer version; the badge is expected only on SettingActivity
        // instances started afterwards, and the second of two new instances is the one checked.
        Host.click(settings, R.id.rl_exchange_update);
        Host.pump(2000);
        Host.start(new Intent(Host.app(), SettingActivity.class));
        Activity again = Host.start(new Intent(Host.app(), SettingActivity.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_set_notice).getVisibility());
    }

    @Test
    public void aPasswordChangeChecksTheInputAndTheNextLoginNeedsTheNewOne() throws Exception {
        MainActivity main = myTab("13900000302");
        Activity change = open(open(main, R.id.rl_my_setting, SettingActivity.class), R.id.rl_setting_modify, ModifyPwActivity.class);
        Host.click(change, R.id.ll_mp_update);
        // An empty old password is refused before the new one is looked at.
        assertEquals("原密码不能为空", Host.toast());
        Host.type(change, R.id.et_mp_old, "secret1");
        // "123" has 3 characters, below the 6 to 12 range, so the length toast follows.
        Host.type(change, R.id.et_mp_new, "123");
        Host.click(change, R.id.ll_mp_update);
        assertEquals("新密码长度必须为6到12位", Host.toast());
        Host.type(change, R.id.et_mp_new, "changed2");
        Host.click(change, R.id.ll_mp_update);
        Host.pump(3000);
        assertEquals("修改密码成功", Host.toast());
        // The stored user now carries the new password, and the relaunch reaching MainActivity
        // shows the stored account still logs in.
        assertEquals("changed2", MyApplication.getInstance().getUserInfo().getPassword());
        assertEquals(MainActivity.class, Host.launch().getClass());
    }

    @Test
    public void loggingOutForgetsTheAccountAndLeaves() throws Exception {
        MainActivity main = myTab("13900000303");
        Activity settings = open(main, R.id.rl_my_setting, SettingActivity.class);
        Host.click(settings, R.id.rl_setting_exit);
        // tv4 confirms the exit dialog.
        Host.dialog().findViewById(R.id.tv4).performClick();
        assertEquals(0, MyApplication.getInstance().getState());
        // Logging out clears the "bin" preference to an empty string.
        assertEquals("", AppUtils.getPreference(Host.app(), "bin", ""));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, Host.launch().getClass());
    }

    @Test
    public void theFaqOpensInTheHelpPage() throws Exception {
        Activity faq = open(myTab("13900000304"), R.id.rl_my_question, WebActivity.class);
        assertEquals("http://a.shop-app.example/faq.do", shadowOf((WebView) faq.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void anUpdateIsFoundDownloadedAndInstalled() throws Exception {
        MainActivity main = myTab("13900000305");
        Activity settings = open(main, R.id.rl_my_setting, SettingActivity.class);
        Host.drain(settings);
        Host.click(settings, R.id.rl_exchange_update);
        Host.pump(2000);
        View dialog = Host.dialog();
        // The dialog names the offered version, 1.1.0.
        assertTrue(Host.texts(dialog).contains("示例应用更新至 v1.1.0"));
        dialog.findViewById(R.id.tv4).performClick();
        // Confirming downloads the package and starts an ACTION_VIEW install intent whose file is
        // not empty.
        Intent install = Host.waitFor(settings, null, 5000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // progressMap, keyed by the app's own package name, holds 100 once the download has
        // completed.
        assertEquals(Integer.valueOf(100), SettingActivity.progressMap.get(Host.app().getPackageName()));
        // once version 1.1 is installed, the settings no longer show the update badge
        android.content.pm.PackageInfo info = Host.app().getPackageManager().getPackageInfo(Host.app().getPackageName(), 0);
        // Installing versionName "1.1" is enough to hide the badge, even though the offered
        // version reads "1.1.0".
        info.versionName = "1.1";
        shadowOf(Host.app().getPackageManager()).installPackage(info);
        Activity after = Host.start(new Intent(Host.app(), SettingActivity.class));
        assertEquals(View.GONE, after.findViewById(R.id.tv_set_notice).getVisibility());
    }

    @Test
    public void theLatestVersionIsToldItIsUpToDate() throws Exception {
        MainActivity main = myTab("13900000311");
        android.content.pm.PackageInfo info = Host.app().getPackageManager().getPackageInfo(Host.app().getPackageName(), 0);
        // With the installed version equal to the offered 1.1.0, the check answers with a toast
        // instead of an update dialog.
        info.versionName = "1.1.0";
        shadowOf(Host.app().getPackageManager()).installPackage(info);
        Host.click(open(main, R.id.rl_my_setting, SettingActivity.class), R.id.rl_exchange_update);
        Host.pump(2000);
        assertEquals("当前已是最新版本", Host.toast());
    }

    @Test
    public void aboutCopiesTheContactToTheClipboard() throws Exception {
        Activity about = open(open(myTab("13900000306"), R.id.rl_my_setting, SettingActivity.class), R.id.rl_exchange_about, AboutActivity.class);
        // Clicking rl_mail copies the contact address to the clipboard and confirms with a toast.
        Host.click(about, R.id.rl_mail);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("kefu@demoshop.example", clipboard.getText().toString());
        assertEquals("已经复制到系统剪切板", Host.toast());
    }

    @Test
    public void feedbackIsCheckedAndSent() throws Exception {
        Activity feedback = open(myTab("13900000307"), R.id.rl_my_feedback, FeedBackActivity.class);
        Host.click(feedback, R.id.ll_feedback_submit);
        assertEquals("请输入有效的内容...", Host.toast());
        // A 501-element char array starts as all '\0', and replace turns it into 501 'x'
        // characters, one over the 500 limit.
        Host.type(feedback, R.id.et_feedback_input, new String(new char[501]).replace('\0', 'x'));
        Host.click(feedback, R.id.ll_feedback_submit);
        assertEquals("输入内容不能超过500个字...", Host.toast());
        Host.type(feedback, R.id.et_feedback_input, "签到按钮很好用");
        Host.click(feedback, R.id.ll_feedback_submit);
        Host.pump(2000);
        // rl_feedback_goback becomes visible only after the server has accepted the text.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.rl_feedback_goback).getVisibility());
        // The server stores each feedback entry as the phone number, a colon and the text.
        assertTrue(StubServer.app.feedback().contains("13900000307: 签到按钮很好用"));
    }

    @Test
    public void theEarningsShowWhatTheScoreCameFrom() throws Exception {
        Activity earnings = open(myTab("13900000308"), R.id.rl_my_paylist, PayListActivity.class);
        Host.pump(2000);
        // A new account's total on the earnings screen is 500.
        assertEquals("500", text(earnings, R.id.tv_pay_total));
        // each row: its title, the kind's name that scoregrouplist.do gave, its points
        assertEquals("[任务收入, 任务收入, 500]", Host.texts((View) earnings.findViewById(R.id.tv_pay_task).getParent()).toString());
    }

    @Test
    public void theExchangeRecordsPageLoads() throws Exception {
        Activity records = open(myTab("13900000309"), R.id.rl_my_exchange, NewExchangeListActivity.class);
        assertTrue(shadowOf((WebView) records.findViewById(R.id.wv_paylist)).getLastLoadedUrl()
                .startsWith("https://a.demoshop.example/webpaylist.do?"));
    }

    @Test
    public void messagesAreFetchedStoredReadAndShared() throws Exception {
        MainActivity main = myTab("13900000310");
        NewsActivity news = (NewsActivity) open(main, R.id.rl_my_news, NewsActivity.class);
        Host.pump(2000);
        ListView list = (ListView) news.findViewById(R.id.new_list);
        // The server is expected to supply at least two messages.
        assertTrue(news.newsList.size() >= 2);
        // ll_all_read marks every loaded message read; the loop checks getRead on each bean.
        Host.click(news, R.id.ll_all_read);
        Host.pump(200);
        for (NewsBean bean : news.newsList) {
            assertEquals(1, bean.getRead());
        }
        // Clicking the first row opens its detail, whose title must match the first bean's.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Host.start(Host.waitFor(news, NewsDetailActivity.class, 1000));
        assertEquals(news.newsList.get(0).getTitle(), text(detail, R.id.tv_newsdetail_title));
        Host.click(detail, R.id.ll_detail_submit);
        // The share choices appear in the latest popup window; iv_wx starts ShareActivityTest with
        // platform 4.
        android.widget.PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_wx).performClick();
        Intent share = Host.waitFor(detail, ShareActivityTest.class, 1000);
        assertEquals(4, share.getIntExtra("platform", 0));
        // The shared address points to download.do with a numeric ic value and templ=1.
        assertTrue(share.getStringExtra("share_url").matches("http://\\S+/download\\.do\\?ic=\\d+&templ=1"));
    }
}
