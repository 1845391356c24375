/*
 * Drives the home, search, view-all and doctor profile screens under Robolectric and checks what
 * they show and start, using the server set up once for the class. Rows are read by scrolling each
 * into view and idling the main looper until its holder is bound. Requests are followed by waiting
 * for the latest progress dialog to close. The filter sheet is driven by tapping its fields and
 * the entries of the list dialog each opens. Server state is shared across tests, so result checks
 * use holds(), which allows extra doctors but forbids one named doctor.
 */
package com.elvatia;

import static com.elvatia.TestSupport.api;
import static com.elvatia.TestSupport.waitFor;
import static com.elvatia.TestSupport.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.model.DAOProfileInfo;
import com.elvatia.timeanddate.TimeAndDateActivity;
import com.elvatia.views.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/** Home, doctor search and its filters, the view-all lists, the doctor profile and favourites, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingSearchTest {

    /**
     * Runs once before any test of the class, so all tests share the same server state.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** The text of a list row's view with the given id, scrolling the row into view. */
    static String text(RecyclerView list, int position, int id) {
        // scrollToPosition only asks for the scroll; the row is bound on a later layout pass,
        // which is why the holder is looked up inside the wait.
        list.scrollToPosition(position);
        waitFor(() -> {
            // Each check first lets 20 ms of main-looper work run, including the layout that binds
            // the row; without it the holder would stay null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            return row != null && row.itemView.findViewById(id) != null;
        });
        // The cast assumes the view with the given id is a TextView.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The texts of all rows of a list (the view with the given id). */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Rows are read one at a time because a RecyclerView binds only the rows near the visible
        // area, and text() scrolls each one in.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list, i, id));
        }
        return out;
    }

    /** Checks the names found hold the wanted ones but not the unwanted (doctors added by other tests may join). */
    static void holds(List<String> found, List<String> wanted, String unwanted) {
        // The list's text is the failure message, so a failed check shows every name that was
        // found.
        assertTrue(found.toString(), found.containsAll(wanted) && !found.contains(unwanted));
    }

    /** The doctor names of a list's rows. */
    static List<String> names(RecyclerView list) {
        return texts(list, R.id.tv_doctorname);
    }

    /** Registers a new patient (first name given) and logs in as them; returns the email. */
    static String newPatient(String first) throws Exception {
        TestSupport.language("en");
        String email = TestSupport.loginAsNewUser("2", first, "Test", "patient123");
        // Drops the screens that registration and login started, so they are not taken for a
        // screen the test starts.
        forgetStartedActivities();
        return email;
    }

    /** Logs in and forgets the screens the login started, so the next started screen is the test's. */
    static void login(String email, String password) {
        TestSupport.login(email, password);
        forgetStartedActivities();
    }

    private static void forgetStartedActivities() {
        // Each getNextStartedActivity call removes one queued intent, so the loop ends once the
        // queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Waits until the progress dialog of the request just sent is gone: the answer has been handled. */
    static void answered() {
        // Captures the latest dialog now; if it is null or not a ProgressDialog, such as the
        // filter sheet, the wait ends at once.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !(progress instanceof ProgressDialog) || !progress.isShowing());
    }

    /** The doctor list of a search screen once the server answered. */
    static RecyclerView results(SearchDoctorListActivity search) {
        answered();
        // Returns the list even when the search found nothing; apply() checks the no-data view for
        // that case.
        return search.findViewById(R.id.rv_doctors);
    }

    /** Opens a list of the filter sheet (by the field tapped), taps the entry with the label and returns all labels. */
    static List<String> pick(Dialog sheet, int field, String label) {
        sheet.findViewById(field).performClick();
        // Tapping the field shows a new dialog, which becomes the latest one once it is showing
        // and holds the list.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.inputcountrylists) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.inputcountrylists);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Assumes every adapter item is a DAOProfileInfo.itemList; the labels are read before
            // the tap, in list order.
            labels.add(((DAOProfileInfo.itemList) list.getAdapter().getItem(i)).getLabel());
        }
        // The label must be in the list. A fresh row view for its position is built and clicked,
        // which relies on the row's own click listener.
        list.getAdapter().getView(labels.indexOf(label), null, list).performClick();
        return labels;
    }

    /** Opens the search screen's filter sheet. */
    static Dialog filter(SearchDoctorListActivity search) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the toolbar button by its English text, so the language must be "en"; the first
        // match is clicked.
        search.findViewById(R.id.tb_toolbar).findViewsWithText(found, "Filter", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Assumes the click showed the sheet at once, so it is the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Applies the sheet and returns the names found. */
    static List<String> apply(SearchDoctorListActivity search, Dialog sheet) {
        RecyclerView list = search.findViewById(R.id.rv_doctors);
        sheet.findViewById(R.id.tv_applyfilter).performClick();
        results(search);
        // When the no-data view is visible the rows are not read and the result is an empty list.
        return search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE ? List.of() : names(list);
    }

    @Test
    public void homeShowsSpecialitiesAndDoctorsAndSearchesByNameAndCity() throws Exception {
        // English texts are needed for the name, speciality and "Filter" matches.
        TestSupport.language("en");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView doctors = home.findViewById(R.id.rv_doctors);
        RecyclerView specialities = home.findViewById(R.id.rv_specialities);
        // A child count above zero means rows have been laid out, not just that the data has
        // arrived.
        waitFor(() -> doctors.getChildCount() > 0 && specialities.getChildCount() > 0);
        assertEquals("Dr. Ann Lee", text(doctors, 0, R.id.tv_doctorname));
        assertEquals("Cardiology", text(specialities, 0, R.id.tv_name));

        ((TextView) home.findViewById(R.id.et_hospital)).setText("Ann");
        ((TextView) home.findViewById(R.id.et_location)).setText("Chennai");
        home.findViewById(R.id.btn_searchnow).performClick();
        // Name "Ann" and city "Chennai" together: Dr. Ann Lee must be found, and Dr. Priya Nair,
        // also in Chennai, must not.
        holds(names(results(waitForNext(home, SearchDoctorListActivity.class))), List.of("Dr. Ann Lee"), "Dr. Priya Nair");

        assertEquals("Dentistry", text(specialities, 1, R.id.tv_name));
        // Tapping the second speciality row (Dentistry) opens a search: Dr. Ravi Kumar is in it
        // and Dr. Ann Lee is not.
        specialities.findViewHolderForAdapterPosition(1).itemView.performClick();
        holds(names(results(waitForNext(home, SearchDoctorListActivity.class))), List.of("Dr. Ravi Kumar"), "Dr. Ann Lee");
    }

    @Test
    public void viewAllDoctorsAndSpecialitiesLoadTheNextPageAtTheEnd() throws Exception {
        TestSupport.language("en");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.doctors_viewall).performClick();
        ViewAllDoctorListActivity doctors = waitForNext(home, ViewAllDoctorListActivity.class);
        RecyclerView doctorList = doctors.findViewById(R.id.rv_doctors);
        // The first page holds 25 doctors.
        waitFor(() -> doctorList.getAdapter().getItemCount() == 25);
        // Scrolls far past the end to reach the last row, then lets a second of looper time run so
        // the next-page request can start.
        doctorList.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the list has grown past 25 and position 25 has view type 1 before reading
        // its name.
        waitFor(() -> doctorList.getAdapter().getItemCount() > 25 && doctorList.getAdapter().getItemViewType(25) == 1);
        assertEquals("Dr. Mark Wilson", text(doctorList, 25, R.id.tv_doctorname));

        home.findViewById(R.id.viewall_specialist).performClick();
        ViewAllSpecialistActivity specialities = waitForNext(home, ViewAllSpecialistActivity.class);
        RecyclerView specialityList = specialities.findViewById(R.id.rv_specialities);
        waitFor(() -> specialityList.getAdapter().getItemCount() == 25);
        specialityList.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Here the second page adds exactly one speciality, making 26.
        waitFor(() -> specialityList.getAdapter().getItemCount() == 26);
        assertEquals("Allergy and Immunology", text(specialityList, 25, R.id.tv_name));

        specialityList.findViewHolderForAdapterPosition(25).itemView.performClick();
        // The tapped speciality opens its search from the view-all screen, not from home.
        holds(names(results(waitForNext(specialities, SearchDoctorListActivity.class))), List.of("Dr. Mark Wilson"), "Dr. Ann Lee");
    }

    @Test
    public void filterSheetNarrowsByPlaceSpecialityAndGenderAndClearResets() throws Exception {
        TestSupport.language("en");
        SearchDoctorListActivity search = Robolectric.buildActivity(SearchDoctorListActivity.class).setup().get();
        // Waits for the first unfiltered load before the sheet is opened.
        results(search);
        Dialog sheet = filter(search);
        pick(sheet, R.id.ctv_country, "India");
        pick(sheet, R.id.ctv_state, "Tamil Nadu");
        pick(sheet, R.id.ctv_city, "Chennai");
        sheet.findViewById(R.id.rb_female).performClick();
        // Country India, state Tamil Nadu, city Chennai and female give Dr. Ann Lee, Dr. Priya
        // Nair and Dr. Meera Iyer, but not Dr. Nina Shah.
        holds(apply(search, sheet), List.of("Dr. Ann Lee", "Dr. Priya Nair", "Dr. Meera Iyer"), "Dr. Nina Shah");

        sheet = filter(search);
        // The reopened sheet keeps the city picked before.
        assertEquals("Chennai", ((TextView) sheet.findViewById(R.id.ctv_city)).getText().toString());
        pick(sheet, R.id.tv_specialist, "Pediatrics");
        // Adding Pediatrics to the kept filters leaves Dr. Priya Nair and drops Dr. Ann Lee.
        holds(apply(search, sheet), List.of("Dr. Priya Nair"), "Dr. Ann Lee");

        sheet = filter(search);
        sheet.findViewById(R.id.rb_male).performClick();
        // Switching to male with the same place and speciality matches no one, so apply() takes
        // its no-data branch.
        assertEquals(List.of(), apply(search, sheet));
        assertTrue(search.findViewById(R.id.tv_no_data).isShown());

        sheet = filter(search);
        sheet.findViewById(R.id.btn_clear).performClick();
        assertEquals("Select Country", ((TextView) sheet.findViewById(R.id.ctv_country)).getText().toString());
        // After Clear the country shows its prompt again, and applying returns one full page of
        // 25.
        assertEquals(25, apply(search, sheet).size());
    }

    @Test
    public void doctorProfileShowsTabsAndBookSendsGuestToLoginAndPatientToSlots() throws Exception {
        TestSupport.language("en");
        // Doctor 3 is Dr. Ann Lee, as the booking extras below show.
        Intent open = new Intent().putExtra("DOCTORID", "3");
        ActivityDoctorProfile guest = Robolectric.buildActivity(ActivityDoctorProfile.class, open).setup().get();
        TabLayout tabs = guest.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        // Runs the pending work after the tabs appear, so the pages' views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        assertEquals("Cardiologist with fifteen years of practice in heart rhythm care.",
                ((TextView) guest.findViewById(R.id.tv_aboutus)).getText().toString());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) guest.findViewById(R.id.main_viewpager)).getCurrentItem());
        RecyclerView reviews = guest.findViewById(R.id.rv_reviews);
        assertEquals(List.of("Leo Grant", "Maya Ross"), texts(reviews, R.id.tv_name));
        guest.findViewById(R.id.tv_bookapnt).performClick();
        // A guest who taps Book is sent to login.
        waitForNext(guest, LoginActivity.class);

        login("leo@example.com", "patient123");
        // The profile is built again after login so that it loads as the patient.
        ActivityDoctorProfile patient = Robolectric.buildActivity(ActivityDoctorProfile.class, open).setup().get();
        TabLayout patientTabs = patient.findViewById(R.id.tabLayout);
        waitFor(() -> patientTabs.getTabCount() == 2);
        patient.findViewById(R.id.tv_bookapnt).performClick();
        Intent slots = waitForNext(patient, TimeAndDateActivity.class).getIntent();
        // Joins the seven extras into one string so one assert checks them all; a missing extra
        // would show as "null".
        assertEquals("3 Paid 50 Dr. Ann Lee India,Chennai 1 1", String.join(" ", slots.getStringExtra("DOCTORID"),
                slots.getStringExtra("DOCTORPRICETYPE"), slots.getStringExtra("DOCTORAMOUNT"), slots.getStringExtra("DOCTORNAME"),
                slots.getStringExtra("DOCTORLOCATION"), slots.getStringExtra("DOCTOR_AVAILABILITY_ONLINE"),
                slots.getStringExtra("DOCTOR_AVAILABILITY_CLINIC")));
    }

    @Test
    public void doctorProfileIgnoresBookUntilLoadedAndKeepsItsTabsWhenRecreated() throws Exception {
        TestSupport.language("en");
        login("leo@example.com", "patient123");
        Intent open = new Intent().putExtra("DOCTORID", "3");
        // While offline the profile never loads, so Book starts nothing; the resource is closed
        // when the block ends.
        try (AutoCloseable cut = TestSupport.offline()) {
            ActivityDoctorProfile offline = Robolectric.buildActivity(ActivityDoctorProfile.class, open).setup().get();
            offline.findViewById(R.id.tv_bookapnt).performClick();
            assertNull(shadowOf(offline).getNextStartedActivity());
        }

        ActivityController<ActivityDoctorProfile> profile = Robolectric.buildActivity(ActivityDoctorProfile.class, open).setup();
        waitFor(() -> ((TabLayout) profile.get().findViewById(R.id.tabLayout)).getTabCount() == 2);
        // recreate() swaps in a new activity instance, so every later lookup goes through
        // profile.get().
        profile.recreate();
        waitFor(() -> ((TabLayout) profile.get().findViewById(R.id.tabLayout)).getTabCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cardiologist with fifteen years of practice in heart rhythm care.",
                ((TextView) profile.get().findViewById(R.id.tv_aboutus)).getText().toString());
        assertEquals(List.of("Leo Grant", "Maya Ross"), texts(profile.get().findViewById(R.id.rv_reviews), R.id.tv_name));
    }

    /** The doctor ids of the caller's favourites, as the favourites screen loads them. */
    static List<String> favourites() throws Exception {
        List<String> ids = new ArrayList<>();
        DAODoctorViewAll list = api().postFavorites("25", "1").execute().body();
        // A null data part means no favourites, which gives an empty list.
        if (list.getData() != null) {
            for (DAODoctorViewAll.DoctorList d : list.getData().getDoctorList()) ids.add(d.getId());
        }
        return ids;
    }

    @Test
    public void heartTogglesFavouriteOnServerAndFavouritesListShowsIt() throws Exception {
        // A new patient starts with no favourites, so other tests' favourites cannot affect the
        // checks.
        newPatient("Fay");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView doctors = home.findViewById(R.id.rv_doctors);
        waitFor(() -> doctors.getChildCount() > 0);
        View heart = doctors.getChildAt(0).findViewById(R.id.heart_button);
        assertTrue(heart.isShown());
        heart.performClick();
        // favourites() is called again on each check until the server holds exactly doctor 3.
        waitFor(() -> favourites().equals(List.of("3")));

        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favouriteList = home.findViewById(R.id.rv_doctors);
        waitFor(() -> favouriteList.getChildCount() > 0);
        // The one favourite, doctor 3, is shown by name as Dr. Ann Lee.
        assertEquals(List.of("Dr. Ann Lee"), names(favouriteList));

        // The "Ann" name search puts Dr. Ann Lee first, so tapping that row's heart removes the
        // favourite.
        SearchDoctorListActivity search = Robolectric.buildActivity(SearchDoctorListActivity.class,
                new Intent(home, SearchDoctorListActivity.class).putExtra("DOCTORNAME", "Ann")).setup().get();
        results(search).getChildAt(0).findViewById(R.id.heart_button).performClick();
        waitFor(() -> favourites().isEmpty());

        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        TextView noData = home.findViewById(R.id.tv_no_data);
        waitFor(() -> noData.isShown());
        assertEquals("No favourite doctors yet", noData.getText().toString());
    }

    @Test
    public void filterChainListsStatesOfTheCountryAndCitiesOfTheStateAndANewCountryResetsThem() throws Exception {
        TestSupport.language("en");
        SearchDoctorListActivity search = Robolectric.buildActivity(SearchDoctorListActivity.class).setup().get();
        results(search);
        Dialog sheet = filter(search);
        // pick() returns the labels shown before the tap: the countries, then the states of the
        // country picked, then the cities of the state.
        assertEquals(List.of("India", "United States"), pick(sheet, R.id.ctv_country, "United States"));
        assertEquals(List.of("California", "New York"), pick(sheet, R.id.ctv_state, "New York"));
        assertEquals(List.of("New York City", "Buffalo"), pick(sheet, R.id.ctv_city, "Buffalo"));
        holds(apply(search, sheet), List.of("Dr. David Brown", "Dr. Emily Clark", "Dr. Mark Wilson"), "Dr. John Park");

        sheet = filter(search);
        pick(sheet, R.id.ctv_country, "India");
        // Picking another country empties the state and city fields, leaving no prompt text in
        // them.
        assertEquals("", ((TextView) sheet.findViewById(R.id.ctv_state)).getText().toString());
        assertEquals("", ((TextView) sheet.findViewById(R.id.ctv_city)).getText().toString());
        assertEquals(List.of("Tamil Nadu", "Karnataka"), pick(sheet, R.id.ctv_state, "Karnataka"));
        // With Karnataka and no city chosen, all six doctors there are found and no Chennai doctor
        // is.
        holds(apply(search, sheet), List.of("Dr. Ravi Kumar", "Dr. Arjun Mehta", "Dr. Vikram Rao", "Dr. Kiran Das",
                "Dr. Rahul Verma", "Dr. Sanjay Gupta"), "Dr. Ann Lee");
        assertFalse(search.findViewById(R.id.tv_no_data).isShown());
    }

    /** Scrolls a list of 25 rows to its end while cut holds, then once more after it ends: the footer goes, then the next page comes. */
    static void pagesAfter(RecyclerView list, Callable<Boolean> idle, AutoCloseable cut) throws Exception {
        // Checks that the first page is full before scrolling.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // The cut is closed when this block ends, even if a wait fails.
        try (cut) {
            list.scrollBy(0, 1000000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // With the cut in place the load fails: once the screen is idle the count must be back
            // at 25, meaning any footer row is gone.
            waitFor(() -> idle.call() && list.getAdapter().getItemCount() == 25);
        }
        // Moves up a little first, since a scroll while already at the end would not move the list
        // and so would not ask for the next page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the connection back, the same scroll to the end must load more than 25 rows.
        waitFor(() -> idle.call() && list.getAdapter().getItemCount() > 25);
    }

    @Test
    public void loadMoreWhileOfflineDropsTheFooterAndALaterScrollLoadsTheNextPage() throws Exception {
        TestSupport.language("en");
        SearchDoctorListActivity search = Robolectric.buildActivity(SearchDoctorListActivity.class).setup().get();
        // Each screen gets its own offline cut, which pagesAfter closes.
        pagesAfter(results(search), () -> !search.isLoading, TestSupport.offline());
        ViewAllDoctorListActivity doctors = Robolectric.buildActivity(ViewAllDoctorListActivity.class).setup().get();
        pagesAfter(doctors.findViewById(R.id.rv_doctors), () -> !doctors.isLoading, TestSupport.offline());
        ViewAllSpecialistActivity specialities = Robolectric.buildActivity(ViewAllSpecialistActivity.class).setup().get();
        pagesAfter(specialities.findViewById(R.id.rv_specialities), () -> !specialities.isLoading, TestSupport.offline());
    }

    @Test
    public void failedRequestDropsTheFooterAndAFailedSearchShowsNoData() throws Exception {
        TestSupport.language("en");
        SearchDoctorListActivity search = Robolectric.buildActivity(SearchDoctorListActivity.class).setup().get();
        pagesAfter(results(search), () -> !search.isLoading, TestSupport.unreachable());
        ViewAllSpecialistActivity specialities = Robolectric.buildActivity(ViewAllSpecialistActivity.class).setup().get();
        pagesAfter(specialities.findViewById(R.id.rv_specialities), () -> !specialities.isLoading, TestSupport.unreachable());

        // With the server unreachable from the start, the first search fails and the no-data view
        // must show.
        try (AutoCloseable cut = TestSupport.unreachable()) {
            SearchDoctorListActivity failed = Robolectric.buildActivity(SearchDoctorListActivity.class).setup().get();
            waitFor(() -> failed.findViewById(R.id.tv_no_data).isShown());
        }
    }
}
