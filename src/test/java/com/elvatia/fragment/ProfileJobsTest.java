/*
 * Robolectric tests that drive the doctor and patient profile forms shown in HomeActivity's
 * content frame. The forms are filled by typing, by picking from list dialogs, through a date
 * dialog and with a faked camera result, then saved and read back. The helpers keep no fields of
 * their own; shared state lives in the session handler and the stub server. Each test therefore
 * registers a fresh user first, opens the drawer item and waits for the profile to load before
 * editing anything. Saving waits for the success toast and carries on in the new HomeActivity the
 * app starts, and values are checked by reopening the form or the public doctor profile.
 */
package com.elvatia.fragment;

import static com.elvatia.TestSupport.api;
import static com.elvatia.TestSupport.click;
import static com.elvatia.TestSupport.next;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.type;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvatia.ActivityDoctorProfile;
import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.TestSupport;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.RetrofitHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Profile settings of a doctor (doctor drawer 5) and of a patient (patient drawer 6), against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        // The toasts and labels the tests compare are English strings, so the locale is set before
        // every test.
        TestSupport.language("en");
    }

    /** Registers a new user through the server, logs in and opens a drawer item; returns home. */
    private static HomeActivity openAsNewUser(boolean doctor, String first, String last, int item) throws Exception {
        // The role code comes only from the flag: "1" for a doctor, "2" for a patient.
        TestSupport.loginAsNewUser(doctor ? "1" : "2", first, last, "secret1");
        // setup() takes the activity through create, start and resume, so the drawer list exists
        // before it is clicked.
        return openItem(Robolectric.buildActivity(HomeActivity.class).setup().get(), item);
    }

    /** Opens a drawer item and waits until the profile has loaded (a new profile gets India). */
    private static HomeActivity openItem(HomeActivity home, int item) {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, item, item);
        // The null check is needed because et_country is absent until the screen for the item is
        // in place; the two non-empty fields show that the profile answer has been applied.
        waitFor(() -> home.findViewById(R.id.et_country) != null && !text(home, R.id.et_country).isEmpty()
                && !text(home, R.id.et_firstname).isEmpty());
        return home;
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View v, String s) {
        // An EditText is also a TextView, so form fields match too, and only on their exact full
        // text. Other groups are searched depth first, and any other view gives false.
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(s);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    /** Opens a picker list (from the server's master lists or local) and picks the row with the label. */
    private static void pick(Activity a, int field, String label) {
        // getLatestDialog can still return an earlier picker, so the old one is kept to recognise
        // the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(field));
        // The list may first be fetched from the server, so the wait lasts until the new dialog
        // holds its list view.
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.inputcountrylists) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.inputcountrylists);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh through the adapter instead of taken from the laid-out list, so
            // rows off screen are reachable; the click only has an effect if the adapter puts its
            // listener on the row view.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.inputName).equals(label)) {
                click(row);
                return;
            }
        }
        // Reached only when no row's text equals the label exactly.
        fail("no " + label + " to pick");
    }

    /** Picks a birth date in the date dialog. */
    private static void pickDate(Activity a, int year, int month, int day) {
        // The month is zero based, as the Calendar constants are: Calendar.MARCH with day 5 later
        // reads back as 05-Mar-1991.
        click(a.findViewById(R.id.et_dob));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Takes a picture with the camera app (answered here) for the profile image. */
    private static void takePicture(Activity a) {
        // The permission is granted first, so no permission prompt stands between the click and
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a.findViewById(R.id.iv_profileimg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_camera));
        // The started intent is the key that receiveResult uses to route the answer back to the
        // activity's result callback.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A small solid bitmap in the "data" extra matches the thumbnail form in which
        // ACTION_IMAGE_CAPTURE answers when no output file is given.
        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** Adds a row with the button and types the values into its fields (id, value pairs). */
    private static void addRow(Activity a, int button, int container, Object... idsAndValues) {
        // The button appends the new row, so the last child of the container is the row to fill.
        click(a.findViewById(button));
        LinearLayout rows = a.findViewById(container);
        View row = rows.getChildAt(rows.getChildCount() - 1);
        // The arguments must come in pairs of an Integer id and a String value; an odd count or
        // swapped types fail with an exception.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            type(row, (Integer) idsAndValues[i], (String) idsAndValues[i + 1]);
        }
    }

    /** Saves and returns the home the app opens after the update. */
    private static HomeActivity save(HomeActivity home) {
        click(home.findViewById(R.id.btn_update));
        // The new HomeActivity is only looked for after the success toast has appeared.
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        return next(home, HomeActivity.class);
    }

    /** The content type the server serves the session's profile image with. */
    private static String servedImageType() throws Exception {
        // The session holds the image as a path relative to the server, under uploads/, which is
        // appended to BASE_URL for a direct fetch.
        String path = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "PROFILEIMAGE");
        assertTrue(path, path.startsWith("uploads/"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(AppConstants.BASE_URL + path).build()).execute()) {
            assertEquals(200, r.code());
            return r.header("Content-Type");
        }
    }

    @Test
    public void patientSavesDetailsPlaceBloodGroupBirthDateAndPicture() throws Exception {
        // The patient form is drawer item 6, and a new profile starts with India as its country.
        HomeActivity home = openAsNewUser(false, "Ivy", "Stone", 6);
        assertEquals("India", text(home, R.id.et_country));
        type(home, R.id.et_firstname, "Iris");
        type(home, R.id.et_address, "12 Lake Road");
        type(home, R.id.et_address2, "Flat 4");
        type(home, R.id.et_zipcode, "600001");
        click(home.findViewById(R.id.rb_female));
        pick(home, R.id.et_bloodgroup, "AB+");
        pickDate(home, 1991, Calendar.MARCH, 5);
        pick(home, R.id.et_state, "Tamil Nadu");
        pick(home, R.id.et_city, "Chennai");
        takePicture(home);

        // The header name joins the changed first name with the unchanged last name.
        HomeActivity after = save(home);
        assertEquals("Iris Stone", text(after, R.id.username));
        assertEquals("image/jpeg", servedImageType());

        // Reopening loads the profile from the server again, so the checks below prove the stored
        // values and not screen leftovers.
        openItem(after, 6);
        assertEquals("Iris", text(after, R.id.et_firstname));
        assertEquals("Flat 4", text(after, R.id.et_address2));
        assertEquals("AB+", text(after, R.id.et_bloodgroup));
        assertEquals("05-Mar-1991", text(after, R.id.et_dob));
        assertEquals("Tamil Nadu", text(after, R.id.et_state));
        assertEquals("Chennai", text(after, R.id.et_city));
        assertEquals("600001", text(after, R.id.et_zipcode));
        assertTrue(((RadioButton) after.findViewById(R.id.rb_female)).isChecked());
    }

    @Test
    public void doctorSavesProfileAndThePublicProfileShowsIt() throws Exception {
        HomeActivity home = openAsNewUser(true, "Nora", "Vance", 5);
        // Read while this doctor is signed in; it is the key for the public profile opened later.
        String doctorId = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERID");
        type(home, R.id.et_lastname, "Vance-Hale");
        type(home, R.id.et_address, "3 Hill Street");
        type(home, R.id.et_address2, "Suite 9");
        type(home, R.id.et_zipcode, "560001");
        click(home.findViewById(R.id.rb_female));
        pick(home, R.id.et_bloodgroup, "O-");
        pickDate(home, 1980, Calendar.JULY, 21);
        pick(home, R.id.et_state, "Tamil Nadu");
        pick(home, R.id.et_city, "Coimbatore");
        pick(home, R.id.et_specialization, "Dermatology");
        type(home, R.id.et_register_no, "KA-DERM-1");
        type(home, R.id.et_aboutme, "Skin doctor.");
        type(home, R.id.et_clinic_name, "Vance Skin");
        type(home, R.id.et_clinic_address, "3 Hill Street, Coimbatore");
        // Each service is typed into the same field and then turned into a tag.
        for (String service : new String[]{"Acne care", "Laser", "Botox"}) {
            type(home, R.id.et_services, service);
            click(home.findViewById(R.id.btn_add_service));
        }
        // The last tag's cross takes that service away again
        ViewGroup tags = home.findViewById(R.id.tagContainer);
        // Each tag is a group whose second child is its cross; removing the last tag drops
        // "Botox", so two tags remain.
        click(((ViewGroup) tags.getChildAt(tags.getChildCount() - 1)).getChildAt(1));
        assertEquals(2, tags.getChildCount());
        // Each extra section gets one row, through the button that adds it.
        addRow(home, R.id.btn_add_more_education, R.id.containerEducation, R.id.et_degree, "MD",
                R.id.et_college, "City Medical College", R.id.et_collegeYear, "2006");
        addRow(home, R.id.btn_add_more_experience, R.id.containerExperience, R.id.et_designation, "Consultant",
                R.id.et_hospital_name, "Lake Hospital", R.id.et_from, "2007", R.id.et_to, "2015");
        addRow(home, R.id.btn_add_more_award, R.id.containerAwards, R.id.et_award, "Best Clinic", R.id.et_year, "2019");
        addRow(home, R.id.btn_add_more_membership, R.id.containerMemberships, R.id.et_membership, "Skin Society");
        addRow(home, R.id.btn_add_more_registration, R.id.containerRegistrations, R.id.et_registration, "State Council",
                R.id.et_year, "2008");
        // A paid visit with price 750 later shows as "$750" on the public profile.
        click(home.findViewById(R.id.rb_paid));
        type(home, R.id.et_price, "750");
        ((CheckBox) home.findViewById(R.id.checkBoxClinic)).setChecked(true);
        takePicture(home);

        HomeActivity after = save(home);
        assertEquals("Nora Vance-Hale", text(after, R.id.username));
        assertEquals("image/jpeg", servedImageType());

        // The public profile is opened for the doctor by the DOCTORID extra, separately from the
        // home screen.
        ActivityDoctorProfile profile = Robolectric.buildActivity(ActivityDoctorProfile.class,
                new Intent().putExtra("DOCTORID", doctorId)).setup().get();
        waitFor(() -> profile.findViewById(R.id.tv_doctorname) != null);
        assertEquals("Dr. Nora Vance-Hale", text(profile, R.id.tv_doctorname));
        assertEquals("Dermatology", text(profile, R.id.tv_doctortype));
        // The public profile lists the kept services joined by a comma with no space.
        assertEquals("Acne care,Laser", text(profile, R.id.tv_doctoredu));
        // Country and city are shown as "(country,city)"; the country is still the India of a new
        // profile.
        assertEquals("(India,Coimbatore)", text(profile, R.id.tv_doctorloc));
        assertEquals("$750", text(profile, R.id.tv_doctorexp));
        assertEquals("Skin doctor.", text(profile, R.id.tv_aboutus));
        // These sections are built from nested views, so shows() searches the whole tree for the
        // text.
        assertTrue(shows(profile.findViewById(R.id.ll_education), "City Medical College"));
        assertTrue(shows(profile.findViewById(R.id.ll_work), "Lake Hospital"));
        assertTrue(shows(profile.findViewById(R.id.ll_awards), "Best Clinic"));

        openItem(after, 5);
        // Memberships, registrations, birth date and consultation options are not on the public
        // profile, so they are checked in the reopened form.
        assertEquals("Skin Society", text(((LinearLayout) after.findViewById(R.id.containerMemberships)).getChildAt(0), R.id.et_membership));
        assertEquals("2008", text(((LinearLayout) after.findViewById(R.id.containerRegistrations)).getChildAt(0), R.id.et_year));
        assertEquals("21-Jul-1980", text(after, R.id.et_dob));
        assertEquals("750", text(after, R.id.et_price));
        // checkBoxOnline is never touched in this test, yet it is asserted checked after the
        // reload.
        assertTrue(((CheckBox) after.findViewById(R.id.checkBoxOnline)).isChecked());
        assertTrue(((CheckBox) after.findViewById(R.id.checkBoxClinic)).isChecked());
    }

    /** Clicks update and checks the message that refuses it. */
    private static void refused(Activity a, String message) {
        // Clearing earlier toasts means only the toast raised by this click can match, and it must
        // be raised without waiting.
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_update));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothProfileFormsRequireEveryFieldInFormOrder() throws Exception {
        // The same sequence runs for the patient form first and then for the doctor form, each
        // with a new user.
        for (boolean doctor : new boolean[]{false, true}) {
            HomeActivity home = openAsNewUser(doctor, "Rita", "Quinn", doctor ? 5 : 6);
            // As loaded for a profile with no gender, country, state or city stored yet (null)
            screen(home).onSuccess(profile(doctor, "gender", "country", "state", "city"), false, doctor ? "DOCTORPROFILE" : "PATIENTPROFILE");
            // Even without a stored country the form shows India.
            waitFor(() -> text(home, R.id.et_country).equals("India"));
            // The phone number is kept so the same value can be restored after blanking it.
            String phone = text(home, R.id.et_phonenumber);
            // These four fields are blanked; the address fields are already empty for a new user.
            for (int id : new int[]{R.id.et_firstname, R.id.et_lastname, R.id.et_phonenumber, R.id.et_email}) {
                type(home, id, "");
            }
            // Each refusal names the first missing field in form order, and filling it moves the
            // refusal on to the next field.
            refused(home, "Please enter your first name");
            type(home, R.id.et_firstname, "Rita");
            refused(home, "Please enter your last name");
            type(home, R.id.et_lastname, "Quinn");
            refused(home, "Please enter your phone number");
            type(home, R.id.et_phonenumber, phone);
            refused(home, "Please enter your email");
            type(home, R.id.et_email, "rita@example.com");
            refused(home, "Please enter address line 1");
            type(home, R.id.et_address, "1 Main Road");
            refused(home, "Please enter address line 2");
            type(home, R.id.et_address2, "Block B");
            refused(home, "Please choose your gender");
            click(home.findViewById(R.id.rb_male));
            refused(home, "Please choose your blood group");
            pick(home, R.id.et_bloodgroup, "A+");
            refused(home, "Please choose your date of birth");
            pickDate(home, 1970, Calendar.JANUARY, 2);
            refused(home, "Please choose a state");
            pick(home, R.id.et_state, "Tamil Nadu");
            refused(home, "Please choose a city");
            pick(home, R.id.et_city, "Chennai");
            // The postal code is never filled, so no attempt in this test gets past validation.
            refused(home, "Please enter your postal code");
            // Another country clears the state and city picked for the last one
            pick(home, R.id.et_country, "United States");
            // Both fields must be empty after another country is picked.
            assertEquals("", text(home, R.id.et_state) + text(home, R.id.et_city));
            refused(home, "Please choose a state");

            // Answers that arrive after the user has left the screen are dropped
            RetrofitHandler.RetrofitResHandler left = screen(home);
            ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
            // Idling the main looper runs the switch to drawer item 4 before the late answers
            // arrive.
            shadowOf(Looper.getMainLooper()).idle();
            // These calls have no assertions; the test only requires that both late answers return
            // without an exception.
            left.onSuccess(profile(doctor), false, doctor ? "DOCTORPROFILE" : "PATIENTPROFILE");
            left.onSuccess(api().postProfileReq("1", "").execute().body(), false, "PROFILEINFO");
        }
    }

    @Test
    public void doctorFormAddsNothingBeforeItsProfileHasLoaded() throws Exception {
        // Signs in without openItem, because this test must not wait for a profile.
        TestSupport.loginAsNewUser("1", "Omar", "Dale", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no active network the screen is left without a loaded profile, which is the state
        // under test.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
        // Idling runs the switch to the doctor form without waiting for any load.
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.btn_add_more_education));
        type(home, R.id.et_services, "Laser");
        click(home.findViewById(R.id.btn_add_service));
        // Neither an education row nor a service tag may appear in that state.
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.containerEducation)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.tagContainer)).getChildCount());
    }

    /** The profile screen shown in home. */
    private static RetrofitHandler.RetrofitResHandler screen(HomeActivity home) {
        // The fragment in the content frame is cast to the response handler type; a screen of
        // another type would make the cast fail.
        return (RetrofitHandler.RetrofitResHandler) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The server's profile answer for the user signed in, without the given keys. */
    private static Object profile(boolean doctor, String... without) throws Exception {
        // The real answer is fetched from the stub server, the doctor's by the session's USERID
        // and the patient's for the signed-in session.
        Object answer = doctor ? api().postDoctorProfileDetail(SessionHandler.getInstance()
                .get(RuntimeEnvironment.getApplication(), "USERID")).execute().body() : api().getPatientProfile().execute().body();
        // Round-tripping through a Gson tree allows keys to be dropped from data.doctor_details or
        // data.patient_details, and the result is rebuilt as the same class with those fields
        // unset. A key that is not present is simply skipped, and with no keys given the answer is
        // an unchanged copy.
        JsonObject tree = new Gson().toJsonTree(answer).getAsJsonObject();
        for (String key : without) {
            tree.getAsJsonObject("data").getAsJsonObject(doctor ? "doctor_details" : "patient_details").remove(key);
        }
        return new Gson().fromJson(tree, answer.getClass());
    }
}
