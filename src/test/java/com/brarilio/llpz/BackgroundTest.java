/*
 * Runs the app's background jobs under Robolectric against the stub server, which is restarted
 * before each test. The tests cover service start-up and binding, the screen-off checks, push
 * notifications, the daily device log, installing a finished download, and crash logging with
 * upload. Most tests log a user in, send a broadcast, then pump the main looper and background
 * threads for a fixed time before checking shadows, preferences or the server's records. The pump
 * lengths give background requests time to finish, so shortening them can make the assertions run
 * too early.
 */
package com.brarilio.llpz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brarilio.llpz.download.ApkDownloader;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.my.NewsActivity;
import com.brarilio.llpz.my.NewsDetailActivity;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.util.UpdateManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The background jobs (B1 to B5, S5), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Before
    public void server() {
        // Clears the app's static singletons and starts the server, so each test begins like a
        // freshly launched app.
        Host.startServer();
    }

    /** Starts the service the app asked for last, as Android would; null when it asked for none. */
    private static android.app.Service startRequested(Class<? extends android.app.Service> type) {
        Intent intent;
        // Drains the started-service queue up to the first intent for the wanted class. Intents
        // for other classes that come before it are dropped, so a later call cannot find them.
        while ((intent = shadowOf(Host.app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                // Runs onCreate, then onStartCommand with flags 0 and start id 1, the way a first
                // start goes.
                return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            }
        }
        return null;
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Logs in, registering when the login fails. It creates AssistService before the broadcast,
     * then sends SCREEN_OFF and pumps for 3 s so the jobs it triggers can finish.
     */
    private static AssistService screenOff(String phone) throws Exception {
        Host.loggedIn(phone, "secret1");
        AssistService service = Robolectric.buildService(AssistService.class).create().get();
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.pump(3000);
        return service;
    }

    @Test
    public void theCoreServiceBindsTheWatcherAndStartsTheHelper() {
        RemoteService remote = Robolectric.buildService(RemoteService.class).create().get();
        // Hands RemoteService's binder to Robolectric for that component, so CoreService's bind
        // call has a binder to receive.
        shadowOf(Host.app()).setComponentNameAndServiceForBindService(new ComponentName(Host.app(), RemoteService.class),
                remote.onBind(new Intent(Host.app(), RemoteService.class)));
        CoreService core = (CoreService) startRequested(CoreService.class);
        assertNotNull(core);
        // Gives the posted service-connection callback time to deliver the binder before
        // remoteBinder is checked.
        Host.pump(200);
        assertNotNull(core.remoteBinder);
        assertTrue(shadowOf(Host.app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertNotNull(startRequested(AssistService.class));
    }

    @Test
    public void screenOffChecksForAnUpdateLoadsTheBannersAndShowsNewPushMessages() throws Exception {
        StubServer.app.addPublicMessage("周末活动", "周末签到双倍积分。");
        screenOff("13900000701");
        assertTrue(UpdateManager.isNewerVersionAvailable(Host.app()));
        // The banners are stored as text in the banner_list preference, so finding click_url there
        // shows that the list was fetched and saved.
        assertTrue(AppUtils.getPreference(Host.app(), "banner_list", "").contains("click_url"));
        boolean pushed = false;
        for (Notification notification : notifications()) {
            pushed |= "周末活动".equals(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(pushed);
        // the newest ids are kept from the first check on, so the next check shows nothing again
        ((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.pump(2000);
        assertEquals(0, notifications().size());
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheMessage() throws Exception {
        Host.loggedIn("13900000702", "secret1");
        Host.launch();
        Host.start(new Intent(Host.app(), NewsActivity.class));
        Host.pump(2000);
        // Builds the push payload from the first stored message, so the screen the notification
        // opens can be checked against that message's title.
        NewsBean message = MessageDbHelper.getMessageList().getNewsList().get(0);
        String payload = "{\"push_title\":\"新消息\",\"push_desc\":\"" + message.getTitle() + "\",\"msg_id\":\"" + message.getSort()
                + "\",\"msg_type\":\"" + message.getId() + "\"}";
        // Limited to the app's own package; it carries action 10001 and the JSON as bytes.
        Host.app().sendBroadcast(new Intent("com.brarilio.llpz.action.PUSH").setPackage(Host.app().getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        Host.pump(200);
        Notification notification = null;
        for (Notification each : notifications()) {
            // Keeps the last notification whose title matches the pushed title.
            notification = "新消息".equals(each.extras.getString(Notification.EXTRA_TITLE)) ? each : notification;
        }
        // The PendingIntent's saved intent opens the main screen first, which must then start
        // NewsDetailActivity within 1 s.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Activity main = Host.start(open);
        Activity detail = Host.start(Host.waitFor(main, NewsDetailActivity.class, 1000));
        assertEquals(message.getTitle(), ((android.widget.TextView) detail.findViewById(R.id.tv_newsdetail_title)).getText().toString());
    }

    @Test
    public void theDailyDeviceLogIsSentOnceADay() throws Exception {
        AssistService service = screenOff("13900000703");
        int sent = StubServer.app.deviceLogs().size();
        // After the first send, lr_time holds more than one character, unlike its default of "0".
        assertTrue(AppUtils.getPreference(Host.app(), "lr_time", "0").length() > 1);
        // A second screen-off on the same day must leave the server's device-log count unchanged.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.pump(2000);
        assertEquals(sent, StubServer.app.deviceLogs().size());
    }

    @Test
    public void aFinishedSystemDownloadIsInstalled() throws Exception {
        new ApkDownloader().download("http://a.shop-app.example/download/llpz.apk", "示例应用");
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "示例应用.apk");
        apk.getParentFile().mkdirs();
        // Writes a one-byte file at the path named after the download's title in the public
        // Downloads folder, where the install intent is expected to point.
        Files.write(apk.toPath(), new byte[] {1});
        // The completion broadcast makes the app start the package installer, checked below by
        // type and by file path.
        Host.app().sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE"));
        Host.pump(200);
        Intent install = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void aCrashIsWrittenToTheLogFolderAndTheLogIsUploaded() throws Exception {
        // Calls the app's default handler directly, so the crash is recorded without ending the
        // test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File error = new File(Environment.getExternalStorageDirectory(), "llpz/log/error.txt");
        assertTrue(new String(Files.readAllBytes(error.toPath()), "UTF-8").contains("IllegalStateException: boom"));
        int sent = StubServer.app.deviceLogs().size();
        screenOff("13900000704");
        // Expects at least two new uploads after the crash and the screen-off; the local log file
        // must then read empty.
        assertTrue(StubServer.app.deviceLogs().size() > sent + 1);
        assertEquals("", AppUtils.readLogFile());
    }
}
