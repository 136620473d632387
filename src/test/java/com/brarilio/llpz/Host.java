package com.brarilio.llpz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The host's part for the run and the tests: the stand-in server, starting screens as Android
 * would, letting background work and delays pass, and reading what a screen shows.
 */
public final class Host {
    private Host() {
    }

    /**
     * The app's singletons and the fields that hold the previous test's application, activities
     * or receivers: a test starts with none of them, as a freshly started app does.
     */
    private static final String[][] STATICS = {
        {"com.brarilio.llpz.util.MessageDispatcher", "instance"}, {"com.brarilio.llpz.util.NetworkMonitor", "instance"},
        {"com.brarilio.llpz.util.CountdownManager", "instance"}, {"com.brarilio.llpz.util.ImageManager", "instance"},
        {"com.brarilio.llpz.util.MessageDbHelper", "instance"}, {"com.brarilio.llpz.AccountSession", "instance"},
        {"com.brarilio.llpz.AccountSession", "activities"}, {"com.brarilio.llpz.AppConfig", "instance"},
        {"com.brarilio.llpz.util.ToastUtil", "toast"}, {"qq.zz.pp.os.ads.TaskManager", "instance"},
        {"qq.zz.pp.os.ads.AdLoader", "instance"}, {"qq.zz.pp.os.ads.StateDispatcher", "instance"},
        {"qq.zz.pp.os.ads.ListenerRegistry", "instance"}, {"qq.zz.pp.os.ads.CacheStore", "instance"},
        {"qq.zz.pp.libs.adsbase.core.download.DownloadCenter", "instance"},
        {"qq.zz.pp.libs.adsbase.core.monitor.PackageMonitor", "receiver"},
        {"qq.zz.pp.libs.adsbase.core.apps.AppRecordStore", "preferences"}, {"com.selrelin.AdTaskManager", "instance"},
        {"com.brarilio.llpz.ShareActivityTest", "wxApi"}, {"com.brarilio.llpz.ShareActivityTest", "tencent"},
        {"com.brarilio.llpz.ShareActivityTest", "weiboApi"}, {"com.selrelin.DevInitService", "currentTask"},
    };

    private static void resetStatics() throws Exception {
        for (String[] each : STATICS) {
            java.lang.reflect.Field field = Class.forName(each[0]).getDeclaredField(each[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Starts the stand-in server; the device's storage card is in. */
    public static void startServer() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            resetStatics();
            StubServer.unreachable = false;
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity that the manifest names (MAIN / LAUNCHER). */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        return intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /** Starts the activity that the intent names and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main thread, background threads and posted delays run for this long. */
    public static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Installs an app with a launcher screen, as the package installer does once the user
     * confirms, and tells the apps (PACKAGE_ADDED).
     */
    public static void install(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        android.content.ComponentName launcher = new android.content.ComponentName(packageName, packageName + ".Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, filter);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + packageName)));
    }

    /** Forgets the screens started so far (the first-run guide and others), so the next wait sees only new ones. */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // passed over
        }
    }

    /** Pumps until the activity starts another one (then returns it) or the time is up (null). */
    public static Intent waitForNext(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            pump(100);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The text of the app's latest toast (util/ToastUtil's layout), or "" when none showed. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        TextView text = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tv_content);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The view of the dialog that util/DialogHelper shows now, or null. */
    public static View dialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Pumps until the activity starts one of this class (others it starts are passed over; null: any). */
    public static Intent waitFor(Activity activity, Class<? extends Activity> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && (type == null || next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()))) {
                return next;
            }
            if (next == null) {
                pump(100);
            }
        }
        return null;
    }

    /**
     * Registers through the app's screens (phone, the SMS code that the server's log shows,
     * password); the intent of the screen that registering leads to, or null.
     */
    public static Intent register(String phone, String password) throws Exception {
        Activity register = start(new Intent(app(), com.brarilio.llpz.user.RegisterActivity.class));
        type(register, R.id.et_phone, phone);
        click(register, R.id.ll_next);
        Activity verify = start(waitFor(register, com.brarilio.llpz.user.VerifyActivity.class, 5000));
        String code = StubServer.lastCodeSentTo(phone);
        type(verify, R.id.et_r_one, code.substring(0, 1));
        type(verify, R.id.et_r_two, code.substring(1, 2));
        type(verify, R.id.et_r_three, code.substring(2, 3));
        type(verify, R.id.et_r_four, code.substring(3, 4));
        click(verify, R.id.ll_next);
        Activity password2 = start(waitFor(verify, com.brarilio.llpz.user.RegisterPasswordActivity.class, 5000));
        type(password2, R.id.et_password, password);
        click(password2, R.id.ll_next);
        return waitFor(password2, MainActivity.class, 8000);
    }

    /**
     * Makes sure the server knows this user and that the app holds the account, as after a
     * login on the login screen.
     */
    public static void loggedIn(String phone, String password) throws Exception {
        Activity login = start(new Intent(app(), com.brarilio.llpz.user.LoginActivity.class));
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.ll_next);
        if (waitFor(login, MainActivity.class, 4000) == null) {
            register(phone, password);
        }
    }

    /** Starts the app from its launcher and follows it to the screen it opens (login or main). */
    public static Activity launch() {
        Activity launcher = start(launcherIntent());
        Intent next = waitForNext(launcher, 8000);
        while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName())
                && !next.getComponent().getClassName().equals(com.brarilio.llpz.user.LoginActivity.class.getName())) {
            next = waitForNext(launcher, 8000);
        }
        return next == null ? launcher : start(next);
    }

    /** The first link of the page at this URL (fetched from the server) that starts with this prefix. */
    public static String link(String pageUrl, String prefix) throws Exception {
        try (java.io.InputStream in = new java.net.URL(pageUrl).openStream()) {
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(" + java.util.regex.Pattern.quote(prefix) + "[^\"]*)\"")
                    .matcher(new String(in.readAllBytes(), "UTF-8"));
            return link.find() ? link.group(1) : null;
        }
    }

    /** The texts of the visible text views under this view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
