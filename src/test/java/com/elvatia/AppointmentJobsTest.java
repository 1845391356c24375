/*
 * Drives the real activities under Robolectric against a stub server, on a fixed 360x640dp screen
 * that limits how many rows a list lays out. Each test logs in through TestSupport and opens
 * screens through the home drawer or from recorded launch intents. It then polls until rows appear
 * before checking texts, intent extras and adapter counts. Expected totals come from direct calls
 * to the same API the screens use. Tests that add data use fresh users or unique text, so their
 * checks do not depend on what other tests wrote.
 */
package com.elvatia;

import static com.elvatia.TestSupport.api;
import static com.elvatia.TestSupport.click;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.adapter.AppointmentsClinicAdapter;
import com.elvatia.adapter.MyDoctorsAdapter;
import com.elvatia.fragment.AppointmentsClinicFragment;
import com.elvatia.fragment.AppointmentsOnlineFragment;
import com.elvatia.patient.AppointmentsHistoryActivity;
import com.elvatia.patient.BillingActivity;
import com.elvatia.patient.MedicalRecordsListActivity;
import com.elvatia.patient.PrescriptionListActivity;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.SessionHandler;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Appointments, dashboards, my doctors and patients, favourites and reviews, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppointmentJobsTest {

    /**
     * These are ISO yyyy-MM-dd strings from the JVM clock, the same form the lists print after
     * "Date: ", so dates can be compared as strings.
     */
    private static final String TODAY = LocalDate.now().toString(), TOMORROW = LocalDate.now().plusDays(1).toString();

    @Before
    public void setUp() throws Exception {
        // The language is set before every test, so label checks such as "Cancel" or "Enter
        // Ratings" match English text.
        TestSupport.language("en");
    }

    /** Logs in, starts home and opens a drawer item; returns home. */
    static HomeActivity open(String user, String password, int item) {
        TestSupport.login(user, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Item 0 skips the click and leaves home's first screen; any other value clicks that
        // drawer position, e.g. 3 opens a doctor's reviews or a patient's My doctors.
        if (item > 0) ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, item, item);
        // Runs the work the click posted, so the chosen screen's views exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the launches made while opening, so next sees only activities a test triggers
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** The list of the host's (possibly nested) fragment of that type. */
    static RecyclerView rows(FragmentActivity host, Class<? extends Fragment> type) {
        List<Fragment> all = new ArrayList<>(host.getSupportFragmentManager().getFragments());
        // Breadth-first: the list grows while it is walked, with each fragment's children appended
        // after it, so a shallower match is found before a nested one.
        for (int i = 0; i < all.size(); i++) {
            // The online and clinic appointment fragments, like My patients, keep their list under
            // the id rv_mypatientlist.
            if (type.isInstance(all.get(i))) return all.get(i).getView().findViewById(R.id.rv_mypatientlist);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of one view of every row shown. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // getChildCount counts only laid-out rows, not the adapter's items, so rows scrolled off
        // the screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** Waits for the row whose view id shows value. */
    static View row(RecyclerView list, int id, String value) {
        // Polling covers a server answer that arrives after the call.
        waitFor(() -> texts(list, id).contains(value));
        // indexOf takes the first match, so with duplicate texts the topmost row is returned.
        return list.getChildAt(texts(list, id).indexOf(value));
    }

    /** The text of view id in the row whose view key shows value. */
    static String at(RecyclerView list, int key, String value, int id) {
        return text(row(list, key, value), id);
    }

    static Intent next(Class<? extends Activity> type) {
        // Takes the oldest recorded launch; when there is none the result is null, and the next
        // line throws and fails the test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T start(Class<T> type) {
        // Builds and resumes the activity from the very intent the app sent, so its extras are
        // exactly what the screen received.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** No progress dialog showing: the server answered, or nothing was sent. */
    static boolean idle() {
        // Only the latest dialog is checked, so an older one still open does not count.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    static String dr() {
        // The prefix the app puts before doctors' names, read from its common data; rows show dr()
        // + "Ann Lee", for example.
        return AppUtils.getCommonData(RuntimeEnvironment.getApplication()).getLblDr();
    }

    /** The caller's appointments of a type ("0" all, "1" today, "2" upcoming) as the server lists them. */
    static String count(String type) throws Exception {
        // Page size "1000" with page "1" returns the whole list in one call here, so its size is
        // the total a dashboard should print.
        return String.valueOf(api().postAppointmentList(AppUtils.getTimeZone(), type, "", "1000", "1", "").execute()
                .body().getData().getAppointmentsList().size());
    }

    @Test
    public void patientAppointmentRowsOpenDoctorProfileAndChat() throws Exception {
        // Patient drawer position 2 shows the appointments; Ravi Kumar's row carries doctor id "4"
        // into both the profile and the chat extras.
        HomeActivity home = open("maya@example.com", "patient123", 2);
        RecyclerView online = rows(home, AppointmentsOnlineFragment.class);
        View ravi = row(online, R.id.tv_patientname, "Ravi Kumar");
        assertTrue(texts(online, R.id.tv_patientname).contains("Ann Lee"));
        // One row gives two launches, and next takes each in turn, so the clicks and checks must
        // stay in this order.
        ravi.findViewById(R.id.ll_view).performClick();
        assertEquals("4", next(ActivityDoctorProfile.class).getStringExtra("DOCTORID"));
        ravi.findViewById(R.id.button_message_call).performClick();
        assertEquals("4", next(ChatRoomActivity.class).getStringExtra("to_id"));

        // Maya booked no clinic visit; the clinic tab's first load (of online bookings) ends first
        RecyclerView clinic = rows(home, AppointmentsClinicFragment.class);
        // Waiting for the first load's items means that answer cannot land after the tab switch
        // and replace the empty state.
        waitFor(() -> clinic.getAdapter() != null && clinic.getAdapter().getItemCount() > 0);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View noData = ((View) clinic.getParent()).findViewById(R.id.tv_no_data);
        waitFor(noData::isShown);
        assertFalse(clinic.isShown());
    }

    @Test
    public void doctorCancelsAndAcceptsBeforeStartAndClinicRowOpensPatientDashboard() throws Exception {
        // Doctor drawer position 1 opens Ann's appointments, and tomorrow's 09:00 AM booking is
        // found by its date text.
        HomeActivity home = open("ann.lee@example.com", "doctor123", 1);
        RecyclerView online = rows(home, AppointmentsOnlineFragment.class);
        String tomorrow = "Date: " + TOMORROW + " 09:00 AM";
        assertEquals("Maya Ross", at(online, R.id.tv_apntdate, tomorrow, R.id.tv_patientname));
        assertEquals("Cancel", at(online, R.id.tv_apntdate, tomorrow, R.id.ctv_cancel));
        // The status label switches from Cancel to Accept only after the server answers, so the
        // next line polls instead of checking at once.
        row(online, R.id.tv_apntdate, tomorrow).findViewById(R.id.layoutCancel).performClick();
        waitFor(() -> at(online, R.id.tv_apntdate, tomorrow, R.id.ctv_cancel).equals("Accept"));

        // Reloaded from the server the row keeps its new status; accepting turns it back
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Keeping the old adapter lets the wait tell a fresh load from the rows already shown;
        // leaving the tab and coming back makes it load again.
        RecyclerView.Adapter<?> before = online.getAdapter();
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        waitFor(() -> online.getAdapter() != before && online.getChildCount() > 0);
        assertEquals("Accept", at(online, R.id.tv_apntdate, tomorrow, R.id.ctv_cancel));
        row(online, R.id.tv_apntdate, tomorrow).findViewById(R.id.layoutCancel).performClick();
        waitFor(() -> at(online, R.id.tv_apntdate, tomorrow, R.id.ctv_cancel).equals("Cancel"));

        // Once begun, the status no longer changes
        row(online, R.id.text_time_remain, "Start Conversation").findViewById(R.id.layoutCancel).performClick();
        // On a row already showing Start Conversation, the status control sends no request, so no
        // progress dialog is open right after the click.
        assertTrue(idle());
        row(online, R.id.tv_apntdate, tomorrow).findViewById(R.id.button_message_call).performClick();
        // The id "1" belongs to Maya Ross, the patient of tomorrow's row, matching her PATIENTID
        // in the patient dashboard test.
        assertEquals("1", next(ChatRoomActivity.class).getStringExtra("to_id"));

        tabs.getTabAt(1).select();
        // Clinic rows open the patient dashboard instead of a doctor profile, and Leo Grant's id
        // "2" reaches both the dashboard and the chat extras.
        View leo = row(rows(home, AppointmentsClinicFragment.class), R.id.tv_patientname, "Leo Grant");
        leo.findViewById(R.id.ll_view).performClick();
        assertEquals("2", next(PatientDashboardActivity.class).getStringExtra("PATIENTID"));
        leo.findViewById(R.id.button_message_call).performClick();
        assertEquals("2", next(ChatRoomActivity.class).getStringExtra("to_id"));
    }

    /** The countdown timers running (each online appointments list runs one). */
    static long timers() {
        // java.util.Timer names its thread "Timer-" plus a number, so counting live threads with
        // that prefix counts running timers, including any left by other code.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void onlineListStopsItsCountdownTimerWhenReloadedOrLeft() throws Exception {
        TestSupport.login("ann.lee@example.com", "doctor123");
        // The baseline is taken before the screen opens, and every later check is made relative to
        // it.
        long before = timers();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ListView) screen.get().findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView online = rows(screen.get(), AppointmentsOnlineFragment.class);
        // The list has loaded and exactly one timer has started for it.
        waitFor(() -> online.getChildCount() > 0 && timers() == before + 1);
        RecyclerView.Adapter<?> shown = online.getAdapter();
        TabLayout tabs = screen.get().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // After the reload the count is still one above the baseline, so the old list's timer
        // ended when the new one began.
        waitFor(() -> online.getAdapter() != shown && online.getChildCount() > 0 && timers() == before + 1);
        // Pausing, stopping and destroying the activity must end its timer, bringing the count
        // back to the baseline.
        screen.pause().stop().destroy();
        waitFor(() -> timers() == before);
    }

    @Test
    public void patientDashboardShowsDetailsCountsAndLinks() throws Exception {
        // For a patient, drawer position 1 shows her own dashboard: Maya's name at the top and a
        // date in tv_doctoredu.
        View screen = open("maya@example.com", "patient123", 1).getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_doctorname).equals("Maya Ross"));
        assertEquals("1990-04-12", text(screen, R.id.tv_doctoredu));
        // Each count is compared with a direct API call in the same session, e.g. the
        // all-appointments figure must equal count("0").
        assertEquals(count("0"), text(screen, R.id.ctv_all_apnts_count));
        assertEquals(String.valueOf(api().postPrescriptionList("", "100", "1").execute().body().getData()
                .getPrescriptionList().size()), text(screen, R.id.ctv_all_pres_count));
        assertEquals(String.valueOf(api().postMedicalRecordsList("", "100", "1").execute().body().getData()
                .getMedicalRecordsList().size()), text(screen, R.id.ctv_all_med_count));
        assertEquals(String.valueOf(api().postBillingList("", "100", "1").execute().body().getData()
                .getBillingList().size()), text(screen, R.id.ctv_all_bill_count));

        // Each link is clicked and its launch taken before the next click, which keeps the queue
        // of started activities in step.
        click(screen, R.id.ctv_prescriptions);
        next(PrescriptionListActivity.class);
        click(screen, R.id.ctv_medicalrecords);
        next(MedicalRecordsListActivity.class);
        click(screen, R.id.ctv_billing);
        next(BillingActivity.class);
        click(screen, R.id.ctv_appointments);
        // Only the appointments link is really started, to check its extras, HISTORYTYPE "0" and
        // Maya's id "1", and that its list shows her booking with Ravi Kumar.
        AppointmentsHistoryActivity history = start(AppointmentsHistoryActivity.class);
        assertEquals("0", history.getIntent().getStringExtra("HISTORYTYPE"));
        assertEquals("1", history.getIntent().getStringExtra("PATIENTID"));
        row(rows(history, AppointmentsOnlineFragment.class), R.id.tv_patientname, "Ravi Kumar");
    }

    @Test
    public void doctorDashboardShowsDetailsCountsAndLinks() throws Exception {
        // Position 0 skips the drawer and keeps the doctor dashboard; the name carries the doctor
        // prefix, so only its end is compared.
        View screen = open("ann.lee@example.com", "doctor123", 0).getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_doctorname).endsWith("Ann Lee"));
        assertEquals("ECG,Heart check-up,Blood pressure care", text(screen, R.id.tv_doctoredu));
        assertEquals("(India,Chennai)", text(screen, R.id.tv_doctorloc));
        assertEquals(count("0"), text(screen, R.id.ctv_allapnt_count));
        // The today and upcoming counts use types "1" and "2", the same codes the history screen
        // receives as HISTORYTYPE below.
        assertEquals(count("1"), text(screen, R.id.ctv_tdyapnts_count));
        assertEquals(count("2"), text(screen, R.id.ctv_upapnts_count));
        assertEquals(String.valueOf(api().postMyPatients("100", "1").execute().body().getData().getPatientList().size()),
                text(screen, R.id.ctv_patient_count));

        int[] links = {R.id.ctv_all_apnts, R.id.ctv_tdy_apnts, R.id.ctv_upcoming_apnts};
        // The links are in type order, so link i must pass HISTORYTYPE i; e.g. the upcoming link
        // at index 2 passes "2".
        for (int i = 0; i < links.length; i++) {
            click(screen, links[i]);
            assertEquals(String.valueOf(i), next(AppointmentsHistoryActivity.class).getStringExtra("HISTORYTYPE"));
        }
        click(screen, R.id.ctv_mypatients);
        next(ActivityMyPatients.class);
    }

    @Test
    public void myPatientsRowOpensThatPatientsDashboardAndAppointments() throws Exception {
        View dashboard = open("ann.lee@example.com", "doctor123", 0).getWindow().getDecorView();
        click(dashboard, R.id.ctv_mypatients);
        ActivityMyPatients patients = start(ActivityMyPatients.class);
        RecyclerView list = patients.findViewById(R.id.rv_mypatientlist);
        View leo = row(list, R.id.tv_patientname, "Leo Grant");
        assertTrue(texts(list, R.id.tv_patientname).contains("Maya Ross"));
        // The header joins the adapter's item count and "Patients" with no space, e.g. "2Patients"
        // for two rows.
        assertEquals(list.getAdapter().getItemCount() + "Patients", text(patients.getWindow().getDecorView(), R.id.tv_mypatient));
        // A click on the whole row, not on one of its child views, opens that patient's dashboard.
        leo.performClick();

        View screen = start(PatientDashboardActivity.class).getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_doctorname).equals("Leo Grant"));
        assertEquals("1984-09-30", text(screen, R.id.tv_doctoredu));
        click(screen, R.id.ctv_prescriptions);
        // Every link from this dashboard carries Leo's id "2", not the signed-in doctor's id.
        assertEquals("2", next(PrescriptionListActivity.class).getStringExtra("PATIENTID"));
        click(screen, R.id.ctv_medicalrecords);
        assertEquals("2", next(MedicalRecordsListActivity.class).getStringExtra("PATIENTID"));
        click(screen, R.id.ctv_billing);
        assertEquals("2", next(BillingActivity.class).getStringExtra("PATIENTID"));
        click(screen, R.id.ctv_appointments);
        AppointmentsHistoryActivity history = start(AppointmentsHistoryActivity.class);
        ((TabLayout) history.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 is the clinic list, where Leo's clinic booking appears.
        row(rows(history, AppointmentsClinicFragment.class), R.id.tv_patientname, "Leo Grant");
    }

    /** Maya's My doctors: "rate now" of a doctor; returns the review dialog. */
    static Dialog rateNow(String doctor) {
        // Patient drawer position 3 is My doctors; rows are matched by the prefixed name, e.g.
        // dr() + "Ravi Kumar".
        HomeActivity home = open("maya@example.com", "patient123", 3);
        click(row(home.findViewById(R.id.rv_doctors), R.id.tv_doctorname, dr() + doctor), R.id.btn_ratenow);
        // The review dialog is the latest one right after the click, before any request goes out.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reviewFromMyDoctorsShowsInDoctorProfileAndDoctorsReviews() throws Exception {
        Dialog dialog = rateNow("Ravi Kumar");
        // nanoTime makes the comment unique, so the first review row can match it only if this
        // review is the newest.
        String comment = "Kind and quick " + System.nanoTime();
        ((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Good visit");
        ((EditText) dialog.findViewById(R.id.et_comments)).setText(comment);
        dialog.findViewById(R.id.btn_send_feeedback).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());

        // Doctor "4" is Ravi Kumar, the doctor just reviewed; the profile's second tab holds the
        // reviews once both tabs exist.
        ActivityDoctorProfile profile = Robolectric.buildActivity(ActivityDoctorProfile.class,
                new Intent().putExtra("DOCTORID", "4")).setup().get();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        RecyclerView tab = profile.findViewById(R.id.rv_reviews);
        waitFor(() -> tab.getChildCount() > 0);
        assertEquals(comment, text(tab.getChildAt(0), R.id.ctv_reviews));

        // Ravi's own reviews screen, doctor drawer position 3, must show the same review first
        // with the reviewer's name and four stars.
        RecyclerView reviews = open("ravi.kumar@example.com", "doctor123", 3).findViewById(R.id.rv_reviews);
        waitFor(() -> reviews.getChildCount() > 0);
        assertEquals(comment, text(reviews.getChildAt(0), R.id.ctv_reviews));
        assertEquals("Maya Ross", text(reviews.getChildAt(0), R.id.tv_name));
        assertEquals(4f, ((RatingBar) reviews.getChildAt(0).findViewById(R.id.rb_rating)).getRating(), 0);
    }

    @Test
    public void favouritesListShowsThePatientsFavouriteDoctors() throws Exception {
        RecyclerView doctors = open("maya@example.com", "patient123", 4).findViewById(R.id.rv_doctors);
        waitFor(() -> doctors.getChildCount() > 0);
        // Equality with a one-item list also means that no other favourite row is laid out.
        assertEquals(Arrays.asList(dr() + "Ann Lee"), texts(doctors, R.id.tv_doctorname));
    }

    @Test
    public void doctorReviewsListNewestFirst() throws Exception {
        RecyclerView reviews = open("ann.lee@example.com", "doctor123", 3).findViewById(R.id.rv_reviews);
        // Exactly two rows are expected, with Leo's newer review above Maya's.
        waitFor(() -> reviews.getChildCount() == 2);
        assertEquals(Arrays.asList("Leo Grant", "Maya Ross"), texts(reviews, R.id.tv_name));
        assertEquals("Clear advice, a short wait at the clinic.", text(reviews.getChildAt(0), R.id.ctv_reviews));
    }

    // The rules these jobs rest on

    @Test
    public void todayAndUpcomingListsHoldOnlyTheirDays() throws Exception {
        View dashboard = open("ann.lee@example.com", "doctor123", 0).getWindow().getDecorView();
        // The dashboard's own load must finish before its links are used.
        waitFor(AppointmentJobsTest::idle);

        click(dashboard, R.id.ctv_tdy_apnts);
        RecyclerView today = rows(start(AppointmentsHistoryActivity.class), AppointmentsOnlineFragment.class);
        // Waiting for the Start Conversation row makes sure the list has loaded before every shown
        // date is checked.
        row(today, R.id.text_time_remain, "Start Conversation");
        for (String date : texts(today, R.id.tv_apntdate)) assertTrue(date, date.startsWith("Date: " + TODAY));

        click(dashboard, R.id.ctv_upcoming_apnts);
        AppointmentsHistoryActivity upcoming = start(AppointmentsHistoryActivity.class);
        RecyclerView later = rows(upcoming, AppointmentsOnlineFragment.class);
        row(later, R.id.tv_apntdate, "Date: " + TOMORROW + " 09:00 AM");
        // Characters 6 to 16 are the yyyy-MM-dd part after the six-character "Date: " prefix; ISO
        // dates sort as strings, so a result above 0 means strictly after today.
        for (String date : texts(later, R.id.tv_apntdate)) assertTrue(date, date.substring(6, 16).compareTo(TODAY) > 0);
        ((TabLayout) upcoming.findViewById(R.id.tabLayout)).getTabAt(1).select();
        row(rows(upcoming, AppointmentsClinicFragment.class), R.id.tv_patientname, "Leo Grant");
    }

    @Test
    public void pagingLoadsTheNextPageAndStopsAfterTheLast() throws Exception {
        // A new doctor has no patients and no reviews, so the empty state and the exact counts 25
        // and 26 hold whatever other tests stored.
        String doctor = TestSupport.loginAsNewUser("1", "Rita", "Vance", "doctor123");
        String doctorId = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERID");
        // No patient yet: the list says so
        ActivityMyPatients patients = Robolectric.buildActivity(ActivityMyPatients.class).setup().get();
        waitFor(AppointmentJobsTest::idle);
        assertTrue(patients.findViewById(R.id.tv_no_data).isShown());

        TestSupport.login("maya@example.com", "patient123");
        // Maya posts 26 reviews: a full first page of 25 and a second page of one.
        for (int i = 1; i <= 26; i++) {
            api().postAddReview(doctorId, "3.0", "Visit " + i, "Review " + i).execute();
        }
        RecyclerView reviews = open(doctor, "doctor123", 3).findViewById(R.id.rv_reviews);
        RecyclerView.Adapter<?> adapter = reviews.getAdapter();
        waitFor(() -> reviews.getChildCount() > 0);
        // The first page holds 25 rows; the adapter is kept so later counts refer to the same
        // instance.
        assertEquals(25, adapter.getItemCount());
        // Page 2: a loading row, then the last review in its place
        reviews.scrollBy(0, 100000);
        // The scroll adds a loading row at once, so the count is 26 before any answer arrives.
        assertEquals(26, adapter.getItemCount());
        // Lets the one-second delay before the page request pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With 26 items and the last row of the first row's view type, the loading row has been
        // replaced by the 26th review.
        waitFor(() -> adapter.getItemCount() == 26 && adapter.getItemViewType(25) == adapter.getItemViewType(0));
        // The last page asks for nothing more
        reviews.scrollBy(0, 100000);
        // Past the last page, scrolling adds no loading row, so the count stays at 26.
        assertEquals(26, adapter.getItemCount());
    }

    /** Scrolls down to the end of a long list, so it asks for more, and lets the one-second delay pass. */
    static void scrollToEnd(RecyclerView list) {
        TestSupport.row(list, list.getAdapter().getItemCount() - 10);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static boolean lastIsRow(RecyclerView list, int count) {
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // Equal view types tell a data row from the loading row; e.g. 1001 items with the loading
        // row last fail for both count 1000 and count 1001.
        return rows.getItemCount() == count && rows.getItemViewType(count - 1) == rows.getItemViewType(0);
    }

    @Test
    public void appointmentListsPageOnScrollAlsoAfterAnOfflineTryAndClinicStatusChangesThatRow() throws Exception {
        // A doctor seeing patients every 5 minutes of every day, with 1001 online bookings
        String doctor = TestSupport.loginAsNewUser("1", "Vera", "Holt", "doctor123");
        String doctorId = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERID");
        // One session from 00:00 to 23:55 in 5-minute slots, saved for all seven day codes.
        api().postSaveSessionSlots("[{\"start_time_value\":\"00:00:00\",\"end_time_value\":\"23:55:00\",\"slot\":\"5\"}]",
                "[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\"]", AppUtils.getTimeZone()).execute();
        TestSupport.loginAsNewUser("2", "Tom", "Reed", "patient123");
        // Booking i goes to day 1 + i / 287 at minute i % 287 * 5, which gives 287 a day up to
        // 11:50 PM; e.g. i = 1000 lands three days after tomorrow at 11:35 AM.
        for (int i = 0; i < 1001; i++) {
            api().postBookApnt("Free", doctorId, LocalDate.now().plusDays(1 + i / 287).toString(),
                    LocalTime.MIN.plusMinutes(i % 287 * 5).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)), "", "", "",
                    AppUtils.getTimeZone(), "0", "", "0", "0", "", "0", "Online").execute();
        }
        // Both tabs' first loads list them (the clinic tab's too), 1000 a page
        HomeActivity home = open(doctor, "doctor123", 1);
        RecyclerView online = rows(home, AppointmentsOnlineFragment.class), clinic = rows(home, AppointmentsClinicFragment.class);
        // With 1001 bookings and a page of 1000, both lists start full and each asks for a second
        // page of one.
        waitFor(() -> lastIsRow(online, 1000) && lastIsRow(clinic, 1000));
        scrollToEnd(online);
        // The online list's second page adds the 1001st booking.
        waitFor(() -> lastIsRow(online, 1001));

        // Offline the loading row goes again; back online the next scroll loads the last page
        try (AutoCloseable cut = TestSupport.offline()) {
            // Offline, the clinic list's request fails after the delay and its loading row is
            // removed, leaving 1000 rows.
            scrollToEnd(clinic);
            assertTrue(lastIsRow(clinic, 1000));
        }
        // Back online, the same scroll requests page 2 again, showing the list still pages after
        // the failed try.
        scrollToEnd(clinic);
        waitFor(() -> lastIsRow(clinic, 1001));

        AppointmentsClinicAdapter rows = (AppointmentsClinicAdapter) clinic.getAdapter();
        // The call targets item 1 with "1"; item 0 staying "0" shows the change reached only that
        // position among 1001 rows.
        rows.postCancelAppointment(rows.itemsData.get(1).getId(), "1");
        waitFor(() -> rows.itemsData.get(1).getApproved().equals("1"));
        assertEquals("0", rows.itemsData.get(0).getApproved());
    }

    @Test
    public void loadMoreOfflineDropsTheLoadingRowAndPagingResumesOnline() throws Exception {
        String doctor = TestSupport.loginAsNewUser("1", "Nora", "Hale", "doctor123");
        String doctorId = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERID");
        String patient = TestSupport.loginAsNewUser("2", "Finn", "Marsh", "patient123");
        // Finn posts 26 reviews for Nora and favourites the ids "3" to "28", so both of those
        // lists need a second page.
        for (int i = 1; i <= 26; i++) {
            api().postAddReview(doctorId, "3.0", "Visit " + i, "Review " + i).execute();
            api().postFavorites(String.valueOf(i + 2)).execute();
        }
        // true means the list has a second page reached by scrolling; false calls the load-more
        // listener directly.
        loadMoreOffline(open(doctor, "doctor123", 3).findViewById(R.id.rv_reviews), true);
        loadMoreOffline(open(patient, "patient123", 4).findViewById(R.id.rv_doctors), true);
        // Maya's few doctors fit one page: her list's load-more is run as the scroll listener runs it
        loadMoreOffline(open("maya@example.com", "patient123", 3).findViewById(R.id.rv_doctors), false);
    }

    /** Load-more with the network off gives up its loading row; with full pages, a scroll back online loads page 2. */
    static void loadMoreOffline(RecyclerView list, boolean paged) throws Exception {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        waitFor(() -> list.getChildCount() > 0);
        // The row count before the offline try; the list must come back to exactly this after the
        // failure.
        int rows = adapter.getItemCount();
        try (AutoCloseable cut = TestSupport.offline()) {
            if (paged) {
                list.scrollBy(0, 100000);
            } else {
                ((MyDoctorsAdapter) adapter).mOnLoadMoreListener.onLoadMore();
            }
            // The loading row is appended at once, one above the starting count.
            assertEquals(rows + 1, adapter.getItemCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After the one-second delay, the offline request fails and the loading row is taken
            // out again.
            assertEquals(rows, adapter.getItemCount());
        }
        if (paged) {
            // Scrolling up and then back down gives the scroll listener a new move to the end of
            // the list.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // 26 is the total each paged list holds in the calling test.
            waitFor(() -> adapter.getItemCount() == 26 && adapter.getItemViewType(25) == adapter.getItemViewType(0));
        }
    }

    @Test
    public void reviewDialogRefusesMissingStarsTitleOrComment() throws Exception {
        Dialog dialog = rateNow("Ann Lee");
        View send = dialog.findViewById(R.id.btn_send_feeedback);
        // The fields are checked in order, stars then title then comments; each send with one
        // missing shows that field's toast.
        send.performClick();
        assertEquals("Enter Ratings", ShadowToast.getTextOfLatestToast());
        ((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(5);
        send.performClick();
        assertEquals("Enter Title for review", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Great");
        send.performClick();
        assertEquals("Enter Comments for review", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is still showing and is still the latest, so no progress dialog opened and no
        // request went out.
        assertTrue(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        // A send that fails at network level keeps the dialog open
        ((EditText) dialog.findViewById(R.id.et_comments)).setText("Kind");
        try (AutoCloseable cut = TestSupport.unreachable()) {
            // Cleared first, so the wait below sees only the toast from this failed send.
            ShadowToast.reset();
            send.performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        // Unlike a successful send, a network failure leaves the dialog open.
        assertTrue(dialog.isShowing());
    }
}
