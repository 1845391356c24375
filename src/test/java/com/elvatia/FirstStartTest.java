/*
 * Walks the app's first launch under Robolectric. SplashScreenActivity is given three seconds of
 * main-looper time. It then shows a dialog with the server's languages, a retry alert when
 * offline, or, once a language is chosen, starts HomeActivity directly. languageList is the shared
 * step that lets the delay pass and waits for the dialog's list to fill, so callers must have
 * started a splash first. The server is started once for the class, and timing is controlled by
 * idling the main looper rather than sleeping.
 */
package com.elvatia;

import static com.elvatia.TestSupport.waitFor;
import static com.elvatia.TestSupport.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The first start: splash, the server's language list, a language picked, then home in that language. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FirstStartTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before all tests here, so the language list and home data come from the same
        // server for every test.
        TestSupport.server();
    }

    /** Starts the splash and lets its delay pass; returns the language dialog's list. */
    static RecyclerView languageList(SplashScreenActivity splash) {
        // Idling three seconds of looper time lets the splash's delayed step run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After a retry the newest dialog may still be the retry alert, so the wait also requires
        // the language list view to be present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_languagelist) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_languagelist);
        // Children are awaited, not just the adapter, because callers click a child view directly.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void firstStartPicksLanguageThenSecondStartGoesHome() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        RecyclerView list = languageList(splash);
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping the second entry picks the language home is then shown in, as the Spanish search
        // button label below confirms.
        list.getChildAt(1).findViewById(R.id.tv_lang_txt).performClick();
        HomeActivity home = waitForNext(splash, HomeActivity.class);
        RecyclerView doctors = home.findViewById(R.id.rv_doctors);
        RecyclerView specialities = home.findViewById(R.id.rv_specialities);
        waitFor(() -> doctors.getAdapter() != null && specialities.getAdapter() != null);
        assertTrue(doctors.getAdapter().getItemCount() > 0);
        assertTrue(specialities.getAdapter().getItemCount() > 0);
        Button search = home.findViewById(R.id.btn_searchnow);
        assertEquals("Buscar ahora", search.getText().toString());
        // More than one child in the drawer layout means the side drawer sits next to the content.
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).getChildCount() > 1);
        assertTrue(((ListView) home.findViewById(R.id.left_drawer)).getAdapter().getCount() > 0);
        TestSupport.screenshot(home, "home");

        // A second splash in the same test, with a language now chosen, opens home after the same
        // delay without the dialog.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent direct = shadowOf(again).getNextStartedActivity();
        assertNotNull(direct);
        assertEquals(HomeActivity.class.getName(), direct.getComponent().getClassName());
    }

    @Test
    public void aSplashClosedWithinItsDelayOpensNothing() throws Exception {
        // A language is set first, so the splash would go straight to home if its delay ran.
        TestSupport.language("en");
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Destroying before idling checks that the pending start is dropped along with the
        // activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aFirstStartOfflineOffersRetryThatLoadsTheLanguages() throws Exception {
        SplashScreenActivity splash;
        // Closing the offline scope after the delay restores the connection, so the retry that
        // follows can reach the server.
        try (AutoCloseable cut = TestSupport.offline()) {
            splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry brings up the language dialog, and languageList idles again before reading its
        // two entries.
        assertEquals(2, languageList(splash).getAdapter().getItemCount());
    }
}
