/*
 * Drives the records, prescription and billing screens end to end under Robolectric, against the
 * server that TestSupport starts, with each test logging in first. Navigation is simulated: a
 * click only records the started intent, and next() builds and sets up the activity that intent
 * names, so screens have to be opened in the order the app would open them. Server answers arrive
 * on other threads, so checks go through waitFor, which idles the main looper until a condition
 * holds. Tests on seeded users delete what they add, through the screen or the API, while the
 * others register a new user so their lists start empty.
 */
package com.elvatia;

import static com.elvatia.TestSupport.api;
import static com.elvatia.TestSupport.click;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.type;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.activities.MedicalRecordUploadActivity;
import com.elvatia.adapter.MedicalRecordsAdapter;
import com.elvatia.adapter.PrescriptionAdapter;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOPrescriptionDetail;
import com.elvatia.model.DAOUpdateProfile;
import com.elvatia.patient.BillingActivity;
import com.elvatia.patient.MedicalRecordsListActivity;
import com.elvatia.patient.PrescriptionFormActivity;
import com.elvatia.patient.PrescriptionListActivity;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.SessionHandler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;

/** Medical records, prescriptions and billing, through the real screens and the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecordJobsTest {

    /** Leo Grant's user id, the patient the doctor's tests work on. */
    private static final String LEO = "2";

    /**
     * English labels are stored before each test, so the toasts and texts asserted below match.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.language("en");
    }

    /** Starts the activity the given one last started. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Runs queued main-looper work first, so a start posted by the click is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the intent it returns here, so each call gives the next start in
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong screen fail here with both names in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume with the same intent, so any
        // extras it reads are present.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Clicks one of the dashboard's links and starts the screen it opens. */
    private static <T extends Activity> ActivityController<T> open(Activity dashboard, int link, Class<T> type) {
        dashboard.findViewById(link).performClick();
        return next(dashboard, type);
    }

    /** The patient's dashboard, opened from the drawer of home. */
    private static HomeActivity patientDashboard() {
        // Position 1 of the drawer opens the dashboard; the idle lets the work that click posts
        // run before the dashboard's links are looked up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** A patient's dashboard as the doctor opens it from My patients. */
    private static PatientDashboardActivity doctorDashboard(String patientId) {
        // The dashboard gets the patient's id from the PATIENTID extra: the seeded patient or a
        // newly registered one.
        return Robolectric.buildActivity(PatientDashboardActivity.class,
                new Intent().putExtra("PATIENTID", patientId)).setup().get();
    }

    /** Waits for a list screen's first answer and returns its list. */
    private static RecyclerView list(Activity a) {
        // getField only finds a public field; the flag goes true once the first answer is in, and
        // waitFor fails after 15 seconds otherwise.
        waitFor(() -> a.getClass().getField("isInitiated").getBoolean(a));
        // All three list screens here use the same list id.
        return a.findViewById(R.id.rvAppointmentList);
    }

    /** The row shown at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Unlike TestSupport.row, this idles once instead of waiting, so the position has to be in
        // the adapter already.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the latest AlertDialog with one of its buttons. */
    private static void answer(int button) {
        // click() idles afterwards, so the dialog's handler has run when this returns.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** From a records list: "+", a picked file and a description uploaded; the result goes back to the list. */
    private static void upload(Activity records, String fileName, String content, String description) throws Exception {
        records.findViewById(R.id.addPrescription).performClick();
        // The request is kept so the upload screen's result can be handed back to the list at the
        // end.
        ShadowActivity.IntentForResult started = shadowOf(records).getNextStartedActivityForResult();
        Activity upload = Robolectric.buildActivity(MedicalRecordUploadActivity.class, started.intent).setup().get();
        // The storage permissions are granted before the file field is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.fileName).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The app starts a chooser, which carries the GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A real file in the cache directory, returned as a file Uri, takes the place of what a
        // picker would return.
        File file = new File(upload.getCacheDir(), fileName);
        Files.write(file.toPath(), content.getBytes());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(fileName, text(upload.getWindow().getDecorView(), R.id.fileName));
        type(upload.getWindow().getDecorView(), R.id.editTextDescription, description);
        upload.findViewById(R.id.btnUpload).performClick();
        // The screen finishes only once the server has taken the upload.
        waitFor(upload::isFinishing);
        assertEquals("Medical record uploaded", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver results between separately built activities, so the
        // upload's code and intent are passed to the list by hand.
        shadowOf(records).receiveResult(started.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    @Test
    public void patientSeesOwnRecordsAndUploadsOne() throws Exception {
        TestSupport.login("maya@example.com", "patient123");
        Activity records = open(patientDashboard(), R.id.ctv_medicalrecords, MedicalRecordsListActivity.class).get();
        RecyclerView list = list(records);
        // The seeded rows, counted before anything is added.
        int count = list.getAdapter().getItemCount();
        // Seeded, oldest last: her own record shows her name, the doctor's shows the doctor and speciality.
        View own = row(list, count - 1), byDoctor = row(list, count - 2);
        assertEquals("Maya Ross", text(own, R.id.tvDoctorName));
        assertEquals("Blood test results, October", text(own, R.id.tvDescription));
        assertEquals("Ann Lee", text(byDoctor, R.id.tvDoctorName));
        assertEquals("Cardiology", text(byDoctor, R.id.tv_specialist));
        assertEquals("2025-11-02 10:40:00", text(byDoctor, R.id.tv_date));
        assertEquals("ECG report", text(byDoctor, R.id.tvDescription));
        assertEquals(View.GONE, byDoctor.findViewById(R.id.ViewLayout).getVisibility());

        // Upload without a file: only the toast.
        records.findViewById(R.id.addPrescription).performClick();
        // A new upload screen, built from the second start, with no file picked.
        Activity empty = Robolectric.buildActivity(MedicalRecordUploadActivity.class,
                shadowOf(records).getNextStartedActivityForResult().intent).setup().get();
        type(empty.getWindow().getDecorView(), R.id.editTextDescription, "No file");
        empty.findViewById(R.id.btnUpload).performClick();
        assertEquals("Please choose a file", ShadowToast.getTextOfLatestToast());
        // Without a file the screen stays open and sends nothing.
        assertFalse(empty.isFinishing());

        // nanoTime makes the name unique, so the endsWith check below can only match this upload.
        String name = "scan-" + System.nanoTime() + ".pdf";
        upload(records, name, "PDF scan", "Knee X-ray");
        // Newest first: the upload appears at position 0 once the list has reloaded.
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
        View added = row(list, 0);
        assertEquals("ID: 1", text(added, R.id.tv_id));
        assertEquals("Maya Ross", text(added, R.id.tvDoctorName));
        assertEquals("Knee X-ray", text(added, R.id.tvDescription));
        // endsWith, since the file name the row shows may carry more in front of the name given.
        assertTrue(text(added, R.id.tvFileName).endsWith(name));
        // The row's date starts with today in ISO form, so the test and the server must share the
        // same day.
        assertTrue(text(added, R.id.tv_date).startsWith(LocalDate.now().toString()));
        // Leaves her records as seeded.
        ok(api().deleteMedicalRecord(((MedicalRecordsAdapter) list.getAdapter()).itemsData.get(0).getId()));
    }

    @Test
    public void doctorUploadsDownloadsAndDeletesPatientRecord() throws Exception {
        TestSupport.login("ann.lee@example.com", "doctor123");
        // The doctor works on the seeded patient's records through that patient's dashboard.
        Activity records = open(doctorDashboard(LEO), R.id.ctv_medicalrecords, MedicalRecordsListActivity.class).get();
        RecyclerView list = list(records);
        String name = "ecg-" + System.nanoTime() + ".txt";
        upload(records, name, "ECG trace of Leo", "Stress ECG");
        // The list can hold rows before the reload arrives, so this also waits for the top row to
        // be this upload.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && text(row(list, 0), R.id.tvFileName).endsWith(name));
        View added = row(list, 0);
        assertEquals("Ann Lee", text(added, R.id.tvDoctorName));
        assertEquals("Stress ECG", text(added, R.id.tvDescription));

        // The file downloads into the app's Downloads folder.
        ShadowToast.reset();
        added.findViewById(R.id.ViewLayout).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Downloaded to "));
        // The saved path is read back out of the toast's text.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Downloaded to ".length()));
        assertEquals("ECG trace of Leo", new String(Files.readAllBytes(saved.toPath())));

        // Delete asks first: "No" keeps the row, "Yes" removes it on the server.
        int count = list.getAdapter().getItemCount();
        added.findViewById(R.id.imageDelete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(count, list.getAdapter().getItemCount());
        // The row is looked up again rather than reusing the earlier view.
        row(list, 0).findViewById(R.id.imageDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        assertEquals("Medical record deleted", ShadowToast.getTextOfLatestToast());
        // A newly opened list asks the server again, so this checks the deletion there and not
        // just in the adapter.
        RecyclerView again = list(open(doctorDashboard(LEO), R.id.ctv_medicalrecords, MedicalRecordsListActivity.class).get());
        for (int i = 0; i < again.getAdapter().getItemCount(); i++) {
            assertFalse(text(row(again, i), R.id.tvFileName).endsWith(name));
        }
    }

    @Test
    public void prescriptionsListOpensLinkAndDoctorDeletes() throws Exception {
        TestSupport.login("maya@example.com", "patient123");
        Activity mine = open(patientDashboard(), R.id.ctv_prescriptions, PrescriptionListActivity.class).get();
        RecyclerView list = list(mine);
        // A patient gets no "+" for prescriptions.
        assertEquals(View.GONE, mine.findViewById(R.id.addPrescription).getVisibility());
        // The seeded prescription is the oldest, so it is the last row.
        View seeded = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Ann Lee", text(seeded, R.id.tvDoctorName));
        assertEquals("2025-11-02 10:45:00", text(seeded, R.id.tv_date));
        assertEquals("Cardiology", text(seeded, R.id.tv_specialist));
        // A patient sees neither Edit nor Delete on a prescription.
        assertEquals(View.GONE, seeded.findViewById(R.id.EditLayout).getVisibility());
        assertEquals(View.GONE, seeded.findViewById(R.id.DeleteLayout).getVisibility());
        assertTrue(viewDocument(mine, seeded).contains("Propranolol"));

        // A doctor deletes one of hers at once.
        TestSupport.login("ann.lee@example.com", "doctor123");
        // A prescription with only the patient id and no file, added through the API so the
        // deletion below never touches a seeded one.
        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("patient_id", RequestBody.create(MediaType.parse("text/plain"), LEO));
        ok(api().postPrescriptionInsert(parts, null));
        Activity leo = open(doctorDashboard(LEO), R.id.ctv_prescriptions, PrescriptionListActivity.class).get();
        RecyclerView leos = list(leo);
        int count = leos.getAdapter().getItemCount();
        // Newest first, so the top row is the one just inserted.
        View top = row(leos, 0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.EditLayout).getVisibility());
        // Unlike records, a prescription is deleted without a confirmation dialog.
        top.findViewById(R.id.DeleteLayout).performClick();
        waitFor(() -> leos.getAdapter().getItemCount() == count - 1);
        assertEquals("Prescription deleted", ShadowToast.getTextOfLatestToast());
        // A newly opened list confirms the count on the server.
        assertEquals(count - 1, list(open(doctorDashboard(LEO), R.id.ctv_prescriptions, PrescriptionListActivity.class).get())
                .getAdapter().getItemCount());
    }

    /** Taps a prescription's View: the document viewer opens on its link; returns what the server serves there. */
    private static String viewDocument(Activity listScreen, View row) throws Exception {
        row.findViewById(R.id.ViewLayout).performClick();
        Intent view = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer opens an embedded page whose url parameter is the document's own address on
        // the server.
        String prefix = "https://docs.google.com/gview?embedded=true&url=";
        assertTrue(view.getDataString().startsWith(prefix + AppConstants.BASE_URL));
        // The rest of the intent's data after the prefix is used as the URL as it stands and
        // fetched directly, returning the text the server serves.
        return new OkHttpClient().newCall(new Request.Builder().url(view.getDataString().substring(prefix.length())).build())
                .execute().body().string();
    }

    /** Picks a spinner's entry by its text. */
    private static void select(View parent, int spinnerId, String value) {
        Spinner spinner = parent.findViewById(spinnerId);
        // Every entry is tried; if a text occurs twice the last match stays selected, and if none
        // matches the assert below fails.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(value)) spinner.setSelection(i);
        }
        // Spinner selection callbacks are posted, so the idle lets the form react to the choice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, spinner.getSelectedItem());
    }

    private static String selected(View parent, int spinnerId) {
        // Fails with a NullPointerException if the spinner has no selection.
        return ((Spinner) parent.findViewById(spinnerId)).getSelectedItem().toString();
    }

    /** Draws a stroke on the signature pad. */
    private static void sign(View pad) {
        // All events share one down time; the moves are 15 ms apart.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        for (int i = 1; i <= 12; i++) {
            // x steps by 30 and y cycles through 60, 100 and 140 with i % 3, e.g. i=1 gives (70,
            // 100), i=3 gives (130, 60) and i=12 gives (400, 60).
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 15 * i, MotionEvent.ACTION_MOVE, 40 + 30 * i, 60 + (i % 3) * 40, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 400, 100, 0));
        // Lets the pad handle what the touches posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doctorWritesAndEditsPrescription() throws Exception {
        TestSupport.login("ann.lee@example.com", "doctor123");
        // The controller is kept so that the list can later be paused and resumed.
        ActivityController<PrescriptionListActivity> listScreen = open(doctorDashboard(LEO), R.id.ctv_prescriptions, PrescriptionListActivity.class);
        RecyclerView list = list(listScreen.get());
        int count = list.getAdapter().getItemCount();
        listScreen.get().findViewById(R.id.addPrescription).performClick();
        PrescriptionFormActivity form = next(listScreen.get(), PrescriptionFormActivity.class).get();
        View f = form.getWindow().getDecorView();
        type(f, R.id.et_age, "41");
        ((RadioButton) form.findViewById(R.id.rb_male)).setChecked(true);
        type(f, R.id.et_height, "180");
        type(f, R.id.et_weight, "176");
        select(f, R.id.spinnerWeight, "lb");
        type(f, R.id.et_chief_complaints, "Chest pain on exertion");
        // A unique diagnosis, so the document check below can only match this prescription.
        String diagnosis = "Stable angina " + System.nanoTime();
        type(f, R.id.et_diagnosis, diagnosis);
        // Three drug rows, the middle one removed again after the confirmation.
        LinearLayout drugs = form.findViewById(R.id.containerDrugs);
        // Three rows are added and the idle lets them be laid out.
        for (int i = 0; i < 3; i++) form.findViewById(R.id.btn_add_more_drugs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Naming the middle row lets the document show it left nothing behind.
        type(drugs.getChildAt(1), R.id.et_drug_name, "Removed");
        drugs.getChildAt(1).findViewById(R.id.ctv_remove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, drugs.getChildCount());
        View first = drugs.getChildAt(0), second = drugs.getChildAt(1);
        type(first, R.id.et_drug_name, "Aspirin");
        type(first, R.id.et_strength, "75");
        // The first row keeps its default strength unit, which the edit form shows as mg below.
        select(first, R.id.spinnerFrequency, "Once a day");
        type(first, R.id.et_duration, "3");
        select(first, R.id.spinnerDuration, "Months");
        type(second, R.id.et_drug_name, "Nitroglycerin");
        type(second, R.id.et_strength, "400");
        select(second, R.id.spinnerStrength, "mcg");
        select(second, R.id.spinnerRoutes, "Inhalation");
        select(second, R.id.spinnerDose, "Puff");
        select(second, R.id.spinnerFrequency, "As needed");
        // A stroke on the pad; the edit form later shows the saved signature as an image.
        sign(form.findViewById(R.id.signature_pad));
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        assertEquals("Prescription saved", ShadowToast.getTextOfLatestToast());

        // Back on the list it reloads: the new one on top.
        listScreen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
        assertEquals("Ann Lee", text(row(list, 0), R.id.tvDoctorName));
        assertTrue(text(row(list, 0), R.id.tv_date).startsWith(LocalDate.now().toString()));
        String document = viewDocument(listScreen.get(), row(list, 0));
        assertTrue(document.contains(diagnosis));
        // The document text must match exactly, including the double space before the dose in the
        // second line.
        assertTrue(document.contains("- Aspirin 75mg"));
        assertTrue(document.contains("- Nitroglycerin 400mcg,  Puff, As needed"));
        assertFalse(document.contains("Removed"));

        // Edit loads everything back; a change is saved.
        PrescriptionFormActivity edit = edit(listScreen.get(), list);
        View e = edit.getWindow().getDecorView();
        assertEquals("41", text(e, R.id.et_age));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_male)).isChecked());
        assertEquals("lb", selected(e, R.id.spinnerWeight));
        assertEquals(diagnosis, text(e, R.id.et_diagnosis));
        drugs = edit.findViewById(R.id.containerDrugs);
        assertEquals(2, drugs.getChildCount());
        first = drugs.getChildAt(0);
        second = drugs.getChildAt(1);
        assertEquals("Aspirin", text(first, R.id.et_drug_name));
        assertEquals("mg", selected(first, R.id.spinnerStrength));
        assertEquals("Months", selected(first, R.id.spinnerDuration));
        assertEquals("Nitroglycerin", text(second, R.id.et_drug_name));
        assertEquals("mcg", selected(second, R.id.spinnerStrength));
        assertEquals("Inhalation", selected(second, R.id.spinnerRoutes));
        assertEquals("Puff", selected(second, R.id.spinnerDose));
        ImageView signature = edit.findViewById(R.id.imageSignature);
        assertEquals(View.VISIBLE, signature.getVisibility());
        // The signature image loads after the form opens, so the test waits for its drawable.
        waitFor(() -> signature.getDrawable() != null);
        type(e, R.id.et_diagnosis, "Unstable angina");
        // The second row's frequency changes, so the update covers both the form fields and a drug
        // row.
        select(second, R.id.spinnerFrequency, "Twice a day");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Prescription updated", ShadowToast.getTextOfLatestToast());

        // Reopening the edit form shows what the server stored after the update.
        PrescriptionFormActivity again = edit(listScreen.get(), list);
        assertEquals("Unstable angina", text(again.getWindow().getDecorView(), R.id.et_diagnosis));
        assertEquals("Twice a day", selected(((LinearLayout) again.findViewById(R.id.containerDrugs)).getChildAt(1), R.id.spinnerFrequency));
        waitFor(() -> ((ImageView) again.findViewById(R.id.imageSignature)).getDrawable() != null);
        // Leaves Leo's prescriptions as seeded.
        ok(api().postPrescriptionDelete(((PrescriptionAdapter) list.getAdapter()).itemsData.get(0).getId()));
    }

    /** Opens the top prescription's edit form and waits for its drug rows. */
    private static PrescriptionFormActivity edit(Activity listScreen, RecyclerView list) {
        // Edit is taken from the top row, the newest prescription.
        row(list, 0).findViewById(R.id.EditLayout).performClick();
        PrescriptionFormActivity form = next(listScreen, PrescriptionFormActivity.class).get();
        // The form fills its drug rows from a server answer, so it is returned only once one
        // exists.
        waitFor(() -> ((LinearLayout) form.findViewById(R.id.containerDrugs)).getChildCount() > 0);
        return form;
    }

    /** Runs a set-up request and checks the server took it. */
    private static void ok(Call<? extends BaseResponse> call) throws Exception {
        // Fails if the response code is not the string "200" or if there is no body.
        assertEquals("200", call.execute().body().getResponseHeader().getResponseCode());
    }

    @Test
    public void billingListsOneBillPerPaidBooking() throws Exception {
        // A new patient with a paid and a free booking with Dr. Ann Lee.
        long n = System.nanoTime() % 100000000L;
        // Role "2" registers a patient, so this user has no bills before the bookings.
        TestSupport.loginAsNewUser("2", "Bill", "Payer", "patient123");
        // 300 + n % 500 days ahead, e.g. n = 12345678 gives 678 and so 978 days from today; this
        // spreads runs over 500 dates.
        String date = LocalDate.now().plusDays(300 + n % 500).toString();
        // The first booking carries payment fields; the second, in the next half hour, leaves them
        // empty.
        ok(api().postBookApnt("Paid", "3", date, "09:00 AM", "09:30 AM", "1", "1", "UTC", "53.5", "pay_" + n,
                "50", "2.5", "1", "1", "Online"));
        ok(api().postBookApnt("Free", "3", date, "09:30 AM", "10:00 AM", "2", "1", "UTC", "", "", "", "", "", "",
                "Online"));

        Activity bills = open(patientDashboard(), R.id.ctv_billing, BillingActivity.class).get();
        RecyclerView list = list(bills);
        // Only the paid booking gives a bill.
        assertEquals(1, list.getAdapter().getItemCount());
        View bill = row(list, 0);
        assertEquals("ID: 1", text(bill, R.id.tvbillingid));
        assertEquals("Ann Lee", text(bill, R.id.tvDoctorName));
        assertEquals("Cardiology", text(bill, R.id.tvprofession));
        assertTrue(text(bill, R.id.tvDate).startsWith(LocalDate.now().toString()));
        bill.findViewById(R.id.ViewLayout).performClick();
        // Viewing a bill only shows this toast.
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());

        // The doctor sees the same bill from the patient's dashboard.
        String patientId = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERID");
        TestSupport.login("ann.lee@example.com", "doctor123");
        RecyclerView doctors = list(open(doctorDashboard(patientId), R.id.ctv_billing, BillingActivity.class).get());
        assertEquals(1, doctors.getAdapter().getItemCount());
        assertEquals("Ann Lee", text(row(doctors, 0), R.id.tvDoctorName));
    }

    /** Scrolls a list up a little and then to its end, as a user does to ask for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolling up first means the list still moves, and its scroll listener fires, when it
        // already sits at the end.
        list.scrollBy(0, -500);
        // RecyclerView stops at the end, so the large offset just means "to the bottom".
        list.scrollBy(0, 100000);
    }

    @Test
    public void recordsPageThatFailsOfflineOrOnTheServerIsAskedForAgain() throws Exception {
        // A new patient, so the list holds just the 26 records added here.
        TestSupport.loginAsNewUser("2", "Page", "Turner", "patient123");
        // 26 records: the first load shows 25, and one is left for a second page.
        for (int i = 1; i <= 26; i++) {
            HashMap<String, RequestBody> parts = new HashMap<>();
            parts.put("description", RequestBody.create(MediaType.parse("text/plain"), "Scan " + i));
            ok(api().postMedicalRecord(parts, MultipartBody.Part.createFormData("user_file", "scan" + i + ".txt",
                    RequestBody.create(MediaType.parse("text/plain"), "scan " + i))));
        }
        Activity records = open(patientDashboard(), R.id.ctv_medicalrecords, MedicalRecordsListActivity.class).get();
        RecyclerView list = list(records);
        assertEquals(25, list.getAdapter().getItemCount());
        try (AutoCloseable cut = TestSupport.offline()) {
            scrollToEnd(list);
            // The 26th entry appears at once while the page is asked for.
            assertEquals(26, list.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After a second offline the request has failed and the entry is gone, so the page can
            // be asked for again.
            assertEquals(25, list.getAdapter().getItemCount());
        }

        // Online, but the session has ended: the server refuses the page
        String token = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERTOKEN");
        // An empty token makes the server refuse the page.
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), "USERTOKEN", "");
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "Please log in to continue".equals(ShadowToast.getTextOfLatestToast()));
        // A refused page adds nothing to the list.
        assertEquals(25, list.getAdapter().getItemCount());

        // With the token back, the same scroll loads the page.
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), "USERTOKEN", token);
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 26th entry has to be a real record, not just the entry shown while the page loads.
        waitFor(() -> list.getAdapter().getItemCount() == 26
                && ((MedicalRecordsAdapter) list.getAdapter()).itemsData.get(25) != null);
    }

    @Test
    public void prescriptionFormTakesAnAnswerWithoutGenderUnitsOrHeader() throws Exception {
        TestSupport.login("ann.lee@example.com", "doctor123");
        // A real detail answer is turned into a JSON tree so that fields can be removed from it.
        JsonObject reply = new Gson().toJsonTree(api().postPrescriptionDetail("1").execute().body()).getAsJsonObject();
        JsonObject view = reply.getAsJsonObject("data").getAsJsonObject("prescription_view");
        // Drops the gender and the height and weight units, which the form must do without.
        for (String key : new String[]{"gender", "hunit", "wunit"}) view.remove(key);
        // An empty PRESCRIPTION_ID opens the form as a new prescription; the answer is then given
        // to it directly.
        PrescriptionFormActivity form = Robolectric.buildActivity(PrescriptionFormActivity.class,
                new Intent().putExtra("PRESCRIPTION_ID", "").putExtra("PATIENTID", "1")).setup().get();
        // The tag selects how onSuccess handles the answer; the form still fills the diagnosis
        // from the trimmed answer.
        form.onSuccess(new Gson().fromJson(reply, DAOPrescriptionDetail.class), false, "PRESCRIPTION_DETAIL");
        assertEquals(view.get("diagnosis").getAsString(), text(form.getWindow().getDecorView(), R.id.et_diagnosis));
        // A response object created with its no-argument constructor and nothing set, so it has no
        // response header; the insert still finishes the form.
        form.onSuccess(new DAOUpdateProfile(), false, "PRESCRIPTION_INSERT");
        assertTrue(form.isFinishing());
    }
}
