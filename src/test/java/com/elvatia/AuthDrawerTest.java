/*
 * Checks in Robolectric that the HomeActivity navigation drawer shows the right header and item
 * count for a guest, a patient and a doctor, and that each item opens the right screen. Each test
 * may first log in through TestSupport. openHome then builds the activity, opens the drawer and
 * checks the header and the item count. The helpers below click items by position and check either
 * the fragment in content_frame or the next intent the activity started. Positions are fixed for
 * each role, so reordering the drawer list means updating these tests.
 */
package com.elvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.elvatia.fragment.DoctorDashboardFragment;
import com.elvatia.fragment.DoctorProfileSettings;
import com.elvatia.fragment.DoctorReviewsListFragment;
import com.elvatia.fragment.FavoriteListFragment;
import com.elvatia.fragment.HomeFragment;
import com.elvatia.fragment.MesssagesFragment;
import com.elvatia.fragment.MyDoctorsFragment;
import com.elvatia.fragment.PatientDashboardFragment;
import com.elvatia.fragment.ProfileSettingsActivity;
import com.elvatia.fragment.SettingsFragment;
import com.elvatia.patient.PatientAppointmentsMenuFragment;
import com.elvatia.scheduleTimings.ActivityScheduleTimings;
import com.elvatia.utils.AppConstants;
import com.elvatia.views.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer of HomeActivity for a guest, a patient and a doctor: what each item opens. */
@RunWith(RobolectricTestRunner.class)
public class AuthDrawerTest {

    /**
     * Rebuilt by openHome in each test and read by every helper below, so openHome must run before
     * any of them.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that the literal English header and role strings asserted
        // below can match.
        TestSupport.language("en");
    }

    /** Opens home with its drawer open; checks the header and the number of items. */
    private void openHome(String name, String profession, int items) {
        // setup() takes the activity through create, start and resume, so the header and the
        // drawer adapter are filled before they are read. The drawer opens with animation off, so
        // no frames have to run.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertEquals(name, ((TextView) home.findViewById(R.id.username)).getText().toString());
        TextView role = home.findViewById(R.id.profession);
        // A hidden role line becomes null here, so passing null for profession asserts that the
        // line is not visible, as for a guest. It does not assert empty text.
        assertEquals(profession, role.getVisibility() == View.VISIBLE ? role.getText().toString() : null);
        // The count is the adapter's count, not the number of rows on screen, so items scrolled
        // out of view still count.
        assertEquals(items, ((ListView) home.findViewById(R.id.left_drawer)).getAdapter().getCount());
    }

    private void select(int position) {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
        // Runs the main looper's pending work, so fragment transactions committed by the click are
        // applied and started intents are recorded before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects an item and checks the fragment it puts into the content frame. */
    private void opensFragment(int position, Class<? extends Fragment> type) {
        select(position);
        // Null here when no fragment sits in the frame, and then getClass throws instead of
        // failing the equality check.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(type, shown.getClass());
    }

    /** Selects an item and returns the intent it started. */
    private Intent starts(int position) {
        select(position);
        // Each call consumes one queued intent, so a later call sees the next start, not this one
        // again.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Gives a readable failure, because a null intent would otherwise surface as a null
        // pointer inside the caller.
        assertTrue("item " + position + " started nothing", intent != null);
        return intent;
    }

    private void opensActivity(int position, Class<?> type) {
        assertEquals(type.getName(), starts(position).getComponent().getClassName());
    }

    private void opensLink(int position, String url) {
        Intent intent = starts(position);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void shares(int position) {
        Intent intent = starts(position);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // Only checks that a store link appears in the shared text, not the exact wording.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void guestGetsPatientItemsAndAccountItemsAskForLogin() {
        // A guest has 13 items and a hidden role line, and the home fragment is the starting
        // content.
        openHome("Guest", null, 13);
        assertEquals(HomeFragment.class, home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
        // For a guest, every account item at these positions sends the user to LoginActivity
        // instead of opening its own screen.
        for (int position : new int[]{1, 2, 3, 4, 5, 6, 8}) {
            opensActivity(position, LoginActivity.class);
        }
        // The accounts item opens the same web sign-in page whether or not anyone is logged in.
        // The patient and doctor tests repeat this check.
        opensLink(7, AppConstants.BASE_URL + "signin?page=accounts");
        opensLink(9, AppConstants.AFFILIATE_LOGIN);
        opensLink(10, AppConstants.HEALTH_PLANS);
        opensLink(11, AppConstants.HEALTH_PRODUCTS);
        shares(12);
        // Selected last, so the frame has to switch back from whatever the earlier clicks put in
        // it.
        opensFragment(0, HomeFragment.class);
    }

    @Test
    public void patientItemsOpenTheirScreens() {
        // Logs in before openHome, so the activity is created with the patient's session and
        // builds the patient header and items.
        TestSupport.login("maya@example.com", "patient123");
        openHome("Maya Ross", "Patient", 13);
        opensFragment(1, PatientDashboardFragment.class);
        opensFragment(2, PatientAppointmentsMenuFragment.class);
        opensFragment(3, MyDoctorsFragment.class);
        opensFragment(4, FavoriteListFragment.class);
        opensFragment(5, MesssagesFragment.class);
        opensFragment(6, ProfileSettingsActivity.class);
        // Position 7 is a link in this layout, so Settings sits at 8 for a patient.
        opensFragment(8, SettingsFragment.class);
        opensFragment(0, HomeFragment.class);
        opensLink(7, AppConstants.BASE_URL + "signin?page=accounts");
    }

    @Test
    public void doctorLoggedInByMobileGetsDoctorItems() {
        // A mobile number works as the login name. The doctor drawer has 9 items and starts on the
        // doctor dashboard, not the home fragment.
        TestSupport.login("9876500003", "doctor123");
        openHome("Ann Lee", "Doctor", 9);
        assertEquals(DoctorDashboardFragment.class,
                home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
        opensFragment(1, PatientAppointmentsMenuFragment.class);
        // Unlike the patient items, this doctor item starts a separate activity instead of
        // swapping a fragment.
        opensActivity(2, ActivityScheduleTimings.class);
        opensFragment(3, DoctorReviewsListFragment.class);
        opensFragment(4, MesssagesFragment.class);
        opensFragment(5, DoctorProfileSettings.class);
        opensFragment(7, SettingsFragment.class);
        opensFragment(0, DoctorDashboardFragment.class);
        opensLink(6, AppConstants.BASE_URL + "signin?page=accounts");
        shares(8);
    }
}
