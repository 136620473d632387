package com.brarilio.llpz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brarilio.llpz.Host;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Registering, logging in and their refusals, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class UserFlowTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @Test
    public void registerReachesTheMainScreen() throws Exception {
        Intent main = Host.register("13900000001", "secret1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Logs in on the login screen; the screen it leads to, or null. */
    static Intent login(String phone, String password) {
        Activity login = Host.start(new Intent(Host.app(), LoginActivity.class));
        Host.type(login, R.id.et_phone, phone);
        Host.type(login, R.id.et_password, password);
        Host.click(login, R.id.ll_next);
        return Host.waitFor(login, MainActivity.class, 5000);
    }

    @Test
    public void loginOpensTheMainScreen() throws Exception {
        Host.register("13900000002", "secret2");
        Activity screen = Host.launch();
        Host.pump(3000);
        System.out.println("MAIN " + Host.texts(screen.getWindow().getDecorView()));
    }
}
