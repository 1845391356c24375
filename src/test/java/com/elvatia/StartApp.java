package com.elvatia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The README's start command: the stub server on a free port, then SplashScreenActivity under
 * Robolectric; the splash passes and the server's language list shows; a PNG of it is written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server at " + TestSupport.server());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        FirstStartTest.languageList(splash);
        shadowOf(Looper.getMainLooper()).idle();
        File png = TestSupport.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "start");
        System.out.println("Screen: " + png);
    }
}
