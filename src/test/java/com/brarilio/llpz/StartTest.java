/*
 * Drives the app's entry points under Robolectric. Each test starts the server in the @Before
 * step, may store an account with Host.loggedIn, then launches the app and checks which screen,
 * tab or view state results. The launcher's choice depends on whether an account was stored, so
 * loggedIn has to come before launch. Tab selection is checked two ways: on a freshly started
 * MainActivity, and through onNewIntent on one that already exists. The network and back-key tests
 * act on the running MainActivity directly.
 */
package com.brarilio.llpz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.brarilio.llpz.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting the app and its main screen: S1 to S4. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs before every test, so each test finds the server already started.
     */
    @Before
    public void server() {
        Host.startServer();
    }

    @Test
    public void withoutAnAccountTheLauncherOpensTheLoginScreen() {
        // No loggedIn call comes before the launch, so the launcher ends on LoginActivity.
        assertEquals(LoginActivity.class, Host.launch().getClass());
    }

    @Test
    public void withAStoredAccountTheLauncherLogsInToTheMainScreen() throws Exception {
        Host.loggedIn("13900000101", "secret1");
        Activity main = Host.launch();
        assertEquals(MainActivity.class, main.getClass());
        // State 1 is what this test takes as logged in; MyTabTest expects 0 after logging out or
        // after a refused login.
        assertEquals(1, MyApplication.getInstance().getState());
    }

    @Test
    public void theActionExtraPicksTheTab() throws Exception {
        Host.loggedIn("13900000102", "secret1");
        // The launcher runs first so that a logged-in MainActivity exists before the intent
        // carrying the action extra is started.
        Host.launch();
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class).putExtra("action", "exchange"));
        assertEquals(MainActivity.TAB_EXCHANGE, main.currentTab);
        // onNewIntent is called on the same instance, so each action value switches the tab
        // without a new activity; "deeplist" lands on TAB_EARN, not a tab of its own.
        main.onNewIntent(new Intent(Host.app(), MainActivity.class).putExtra("action", "deeplist").putExtra("tag", "deep"));
        assertEquals(MainActivity.TAB_EARN, main.currentTab);
        main.onNewIntent(new Intent(Host.app(), MainActivity.class).putExtra("action", "my"));
        assertEquals(MainActivity.TAB_MY, main.currentTab);
        // Clicking the tab view moves currentTab the same way an action extra does.
        main.findViewById(R.id.tab_account).performClick();
        assertEquals(MainActivity.TAB_ACCOUNT, main.currentTab);
    }

    @Test
    public void losingTheNetworkShowsTheBarAndItGoesWhenItIsBack() throws Exception {
        Host.loggedIn("13900000103", "secret1");
        MainActivity main = (MainActivity) Host.launch();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // The active network and its info are saved here so they can be restored once the loss has
        // been checked.
        android.net.Network network = connectivity.getActiveNetwork();
        android.net.NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Clearing the networks and nulling the active info together make the connectivity manager
        // report no connection.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The assertion relies on the app's receiver having handled this broadcast by the time the
        // pump returns.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.pump(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.net_title_bar).getVisibility());
        // Re-adding the saved network brings the connection back; the bar is then expected to be
        // INVISIBLE, not GONE.
        shadowOf(connectivity).addNetwork(network, info);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.pump(200);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.net_title_bar).getVisibility());
    }

    @Test
    public void theBackKeyAsksAndLeavesTheApp() throws Exception {
        Host.loggedIn("13900000104", "secret1");
        MainActivity main = (MainActivity) Host.launch();
        // onKeyDown is called directly with a back key, which shows a confirmation dialog instead
        // of finishing at once.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View dialog = Host.dialog();
        assertNotNull(dialog);
        assertTrue(Host.texts(dialog).contains("是否退出程序？"));
        // tv4 is the dialog's confirming view; clicking it is what makes the activity finish.
        dialog.findViewById(R.id.tv4).performClick();
        assertTrue(main.isFinishing());
    }
}
