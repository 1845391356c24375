/*
 * Gathers static helpers that screens call directly. Login state is read from SessionHandler keys
 * such as USERTOKEN and ROLE, and clearSession ends the login. Language texts flow one way:
 * setLangInPref turns a DAOLanguageList into JSON and saves it, and each screen getter reads it
 * back through language(), which reparses only when the stored JSON differs from the last one
 * seen. The other methods validate input, reformat dates, show toasts, dialogs and snackbars, and
 * check or request runtime permissions.
 */
package com.elvatia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elvatia.R;
import com.elvatia.application.MyApp;
import com.elvatia.model.DAOLanguageList;
import com.elvatia.views.LoginActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers: session state, validation, dialogs, permissions and the screen texts of the
 * chosen language.
 */
public class AppUtils {

    // Session key of the language texts (DAOLanguageList as JSON).
    private static final String LANGUAGE_DATA = "LANGUAGE_DATA";
    // Outer instance for the empty page objects returned when no texts are stored.
    private static final DAOLanguageList EMPTY = new DAOLanguageList();

    /**
     * Last JSON string parsed or saved; language() compares the stored value against it to decide
     * whether to reparse.
     */
    private static String langJson;
    /**
     * Parsed form of langJson; the two are always assigned together.
     */
    private static DAOLanguageList langList;

    public static boolean isLoggedIn() {
        // A missing value reads as null, which TextUtils.isEmpty treats like an empty token, so
        // both mean logged out.
        return !TextUtils.isEmpty(SessionHandler.getInstance().get(MyApp.getInstance(), "USERTOKEN"));
    }

    public static boolean isGuest() {
        return !isLoggedIn();
    }

    public static boolean isDoctor() {
        // Only the exact string "1" under ROLE counts as a doctor; a missing role gives false
        // because "1".equals(null) is false.
        return "1".equals(SessionHandler.getInstance().get(MyApp.getInstance(), "ROLE"));
    }

    /**
     * Clears the login session. The language and its texts, the push token and a remembered
     * email and password stay.
     */
    public static void clearSession(Context context) {
        SessionHandler session = SessionHandler.getInstance();
        // A stored PASSWORD marks a remembered login, so EMAIL and PASSWORD join the kept keys;
        // otherwise both are cleared with the rest.
        if (session.get(context, "PASSWORD") != null) {
            session.clear(context, AppConstants.Language, "localechanged", "LANGUAGE_SET", LANGUAGE_DATA,
                    AppConstants.refreshedToken, "EMAIL", "PASSWORD");
        } else {
            session.clear(context, AppConstants.Language, "localechanged", "LANGUAGE_SET", LANGUAGE_DATA,
                    AppConstants.refreshedToken);
        }
    }

    public static String getTimeZone() {
        // Returns the device's zone ID, such as "Europe/Paris", not a numeric offset.
        return TimeZone.getDefault().getID();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, and the next check turns
        // that into false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(String email) {
        // Null or empty fails before the Android email pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String mobile) {
        // Allows only an optional leading plus and at least ten digits: "+919876543210" passes,
        // "98765 43210" fails on the space, and "123456789" fails with nine digits.
        return mobile != null && mobile.matches("\\+?\\d{10,}");
    }

    /**
     * Reformats a date string; returns it unchanged when it does not match fromPattern.
     */
    public static String getDate(String date, String fromPattern, String toPattern) {
        try {
            // Parsing uses English so month and day names in server dates read the same on every
            // device, while output follows the device locale.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            // A null date, a malformed pattern or unparseable text all land here and give back the
            // input string.
            return date;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrDialog(Context context, String message) {
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Tells the user the account is inactive; OK logs out and opens the login screen.
     */
    public static void InactiveAlert(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(TextUtils.isEmpty(message)
                        ? "Your account is inactive. Please contact the administrator." : message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    // The session is cleared before the login screen starts, so that screen finds
                    // no USERTOKEN.
                    clearSession(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops
                    // the existing back stack so back does not return to logged-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    public static void showSnackMessage(Activity activity, DrawerLayout drawerLayout) {
        // Shows the exit hint anchored to the drawer layout for the short snackbar duration.
        Snackbar.make(drawerLayout, "Press back again to exit", Snackbar.LENGTH_SHORT).show();
    }

    // Gallery access; the result comes back with request code 123.
    public static boolean checkPermission(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 123);
    }

    // Camera access; the result comes back with request code 100.
    public static boolean checkCameraPermission(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.CAMERA, 100);
    }

    private static boolean checkOrRequest(Activity activity, String permission, int requestCode) {
        // An already granted permission returns true at once, with no request made.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false right after asking; the answer arrives later in the activity's
        // onRequestPermissionsResult with this request code, so the caller acts again from there.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Stores the texts of the chosen language; the getXxxScreenData methods read them back.
     */
    public static void setLangInPref(DAOLanguageList list, Context context) {
        // Serializes the whole DAOLanguageList, so language() can later rebuild it with the same
        // Gson mapping.
        String json = new Gson().toJson(list);
        SessionHandler.getInstance().save(context, LANGUAGE_DATA, json);
        // Seeding the cache with the saved JSON means the next language() call finds a match and
        // skips parsing.
        langJson = json;
        langList = list;
    }

    // The stored language pages, or null when none are stored. Parsed again only when changed.
    private static DAOLanguageList.Language language(Context context) {
        String json = SessionHandler.getInstance().get(context, LANGUAGE_DATA);
        // With no texts saved yet this returns null, and each screen getter then falls back to its
        // empty page.
        if (json == null) {
            return null;
        }
        // Reparses only when the stored JSON changed since the last read, for example after
        // another save; equal strings reuse langList.
        if (!json.equals(langJson)) {
            langList = new Gson().fromJson(json, DAOLanguageList.class);
            langJson = json;
        }
        DAOLanguageList.Data data = langList.getData();
        // Walks data, then languageKeywords, returning null if either is missing, so the getters
        // need not check those levels.
        return data != null && data.getLanguageKeywords() != null ? data.getLanguageKeywords().getLanguage() : null;
    }

    // Each screen getter returns an empty page (all labels null) when its page is not stored.

    public static DAOLanguageList.Login getLoginData(Context context) {
        DAOLanguageList.Language l = language(context);
        // EMPTY.new Login() builds an inner-class instance tied to the shared EMPTY outer object;
        // a fresh page is made on each call, so callers never share one empty page.
        return l != null && l.getLogin() != null ? l.getLogin() : EMPTY.new Login();
    }

    public static DAOLanguageList.Commonlyusedtexts getCommonData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getCommonlyusedtexts() != null ? l.getCommonlyusedtexts() : EMPTY.new Commonlyusedtexts();
    }

    public static DAOLanguageList.Registerpage getRegisterScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getRegisterpage() != null ? l.getRegisterpage() : EMPTY.new Registerpage();
    }

    public static DAOLanguageList.Forgotpasswordpage getForgotPwdScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getForgotpasswordpage() != null ? l.getForgotpasswordpage() : EMPTY.new Forgotpasswordpage();
    }

    public static DAOLanguageList.Changepasswordpage getChangePwdScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getChangepasswordpage() != null ? l.getChangepasswordpage() : EMPTY.new Changepasswordpage();
    }

    public static DAOLanguageList.Navigationpagedoctor getNavDoctorScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getNavigationpagedoctor() != null ? l.getNavigationpagedoctor() : EMPTY.new Navigationpagedoctor();
    }

    public static DAOLanguageList.Navigationpagepatient getNavPatientScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getNavigationpagepatient() != null ? l.getNavigationpagepatient() : EMPTY.new Navigationpagepatient();
    }

    public static DAOLanguageList.Homepage getHomeScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        // Each getter calls language() anew, so texts saved by setLangInPref show up on the next
        // call without further setup.
        return l != null && l.getHomepage() != null ? l.getHomepage() : EMPTY.new Homepage();
    }

    public static DAOLanguageList.Searchdoctorpage getSearchDoctorScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getSearchdoctorpage() != null ? l.getSearchdoctorpage() : EMPTY.new Searchdoctorpage();
    }

    public static DAOLanguageList.Doctorprofilepage getDoctorProfileScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getDoctorprofilepage() != null ? l.getDoctorprofilepage() : EMPTY.new Doctorprofilepage();
    }

    public static DAOLanguageList.Doctordashboardpage getDoctorDashboardScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getDoctordashboardpage() != null ? l.getDoctordashboardpage() : EMPTY.new Doctordashboardpage();
    }

    public static DAOLanguageList.Patientdashboard getPatienDashboardScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getPatientdashboard() != null ? l.getPatientdashboard() : EMPTY.new Patientdashboard();
    }

    public static DAOLanguageList.Appointmentspage getApntsScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getAppointmentspage() != null ? l.getAppointmentspage() : EMPTY.new Appointmentspage();
    }

    public static DAOLanguageList.Profilesettingspage getProfileScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getProfilesettingspage() != null ? l.getProfilesettingspage() : EMPTY.new Profilesettingspage();
    }

    public static DAOLanguageList.Scheduletimingspage getScheduleTimingScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getScheduletimingspage() != null ? l.getScheduletimingspage() : EMPTY.new Scheduletimingspage();
    }

    public static DAOLanguageList.Checkoutpage getCheckoutScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getCheckoutpage() != null ? l.getCheckoutpage() : EMPTY.new Checkoutpage();
    }

    public static DAOLanguageList.Callpage getCallScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getCallpage() != null ? l.getCallpage() : EMPTY.new Callpage();
    }

    public static DAOLanguageList.Prescriptionpage getPrescriptionScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        return l != null && l.getPrescriptionpage() != null ? l.getPrescriptionpage() : EMPTY.new Prescriptionpage();
    }

    public static DAOLanguageList.RateAndReviewPage getReviewScreenData(Context context) {
        DAOLanguageList.Language l = language(context);
        // Follows the same rule as the getters above: the stored page if present, otherwise a new
        // empty RateAndReviewPage.
        return l != null && l.getRateAndReviewPage() != null ? l.getRateAndReviewPage() : EMPTY.new RateAndReviewPage();
    }
}
