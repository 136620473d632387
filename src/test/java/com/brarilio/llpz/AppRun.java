package com.brarilio.llpz;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server, then the app from its launcher as
 * its user does, follows each screen it reaches and prints it; the last one is saved as a PNG.
 * Not part of the default test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        Host.startServer();
        Intent intent = Host.launcherIntent();
        Activity screen = null;
        for (int step = 0; intent != null && step < 10; step++) {
            screen = Host.start(intent);
            Host.pump(300);
            System.out.println("SCREEN " + screen.getClass().getName() + ": "
                    + Host.texts(screen.getWindow().getDecorView()));
            intent = Host.waitForNext(screen, 5000);
        }
        File png = new File("target/app-run.png");
        Host.screenshot(screen, png);
        System.out.println("saved " + png.getAbsolutePath());
    }
}
