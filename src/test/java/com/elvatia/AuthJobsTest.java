/*
 * Runs the sign-in related flows end to end in Robolectric against the stub server: login and its
 * checks, remembered credentials, registration as patient or doctor, forgot and change password,
 * logout, switching language and the Facebook hand-off. Tests type into and click real activities
 * through TestSupport helpers. Server answers arrive asynchronously, so tests poll with waitFor
 * until a toast, a finishing activity or a list shows the result. Outcomes are read from toasts,
 * the latest dialog, started intents and values kept by SessionHandler. Several tests depend on
 * accounts seeded on the stub server, and others create fresh ones so their changes do not touch
 * seeded data.
 */
package com.elvatia;

import static com.elvatia.TestSupport.click;
import static com.elvatia.TestSupport.loginAsNewUser;
import static com.elvatia.TestSupport.next;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.type;
import static com.elvatia.TestSupport.uniqueMobile;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.fragment.SettingsFragment;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.SessionHandler;
import com.elvatia.views.LoginActivity;
import com.facebook.FacebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sign in, register, forgot and change password, log out, language and Facebook, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that the English dialog, toast and label texts compared below
        // can match.
        TestSupport.language("en");
    }

    private static String session(String key) {
        // Reads a stored session value through the application context. The tests expect null for
        // a key never set or cleared by logout.
        return SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), key);
    }

    /** The message of the latest dialog (AppUtils.showErrDialog). */
    private static String dialogMessage() {
        // Idles first so that a dialog posted by the click exists. Only the latest dialog is read,
        // so each validation step must open a new dialog for its own message to be seen.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Server replies come back on a callback, so an assertion made straight after the click
        // could still see the previous toast. Polling waits until the expected text is the latest
        // one.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Home of a logged-in patient with Settings (drawer item 8) open. */
    private static HomeActivity settings() {
        // Position 8 is Settings only in the patient drawer (a doctor's drawer has Settings at 7),
        // so callers must log in as a patient first.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
        return home;
    }

    @Test
    public void logInWithSavedPasswordStoresSessionAndSendsPushToken() {
        // The push token must already be stored before any login. The same value is later expected
        // as the device id the server holds for the account.
        String token = session(AppConstants.refreshedToken);
        assertNotNull("the Firebase start-up provider handed over a token", token);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "maya@example.com");
        type(login, R.id.et_password, "patient123");
        ((CheckBox) login.findViewById(R.id.cb_savepassword)).setChecked(true);
        click(login, R.id.btn_login);
        // The login screen finishes only after a successful server reply, so this also waits for
        // the session to be written.
        waitFor(login::isFinishing);

        assertEquals(token, StubServer.deviceId("maya@example.com"));
        assertFalse(session("USERTOKEN").isEmpty());
        assertEquals("1", session("USERID"));
        assertEquals("Maya Ross", session("FIRSTNAME"));
        // Role "2" is a patient and "1" a doctor, as the registration test below also shows.
        assertEquals("2", session("ROLE"));
        HomeActivity home = next(login, HomeActivity.class);
        assertEquals("Maya Ross", text(home, R.id.username));
        assertEquals("Patient", text(home, R.id.profession));

        // A fresh login screen, built after logout-free success, must come back prefilled and
        // ticked from the remembered credentials.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("maya@example.com", ((EditText) again.findViewById(R.id.et_email)).getText().toString());
        assertEquals("patient123", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_savepassword)).isChecked());
    }

    @Test
    public void loginRefusesBadInputAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A string with neither an at sign nor digits fails the local check, and its error dialog
        // is read without any wait.
        type(login, R.id.et_email, "maya.example.com");
        type(login, R.id.et_password, "patient123");
        click(login, R.id.btn_login);
        assertEquals("Please enter a valid email or mobile number", dialogMessage());

        // A ten-digit mobile passes the name check, so the next message comes from the length
        // check: 5 characters is one short of the minimum of 6.
        type(login, R.id.et_email, "9876500001");
        type(login, R.id.et_password, "12345");
        click(login, R.id.btn_login);
        assertEquals("The password must have at least 6 characters", dialogMessage());

        // This well-formed but wrong password reaches the server. The screen stays open and no
        // user token is stored.
        type(login, R.id.et_password, "patient321");
        click(login, R.id.btn_login);
        waitForToast("Invalid email, mobile number or password");
        assertFalse(login.isFinishing());
        assertNull(session("USERTOKEN"));
    }

    /** Registers through the login screen's sign-up link; returns the new user's email. */
    private static String register(boolean doctor) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_signup);
        ActivityRegister register = next(login, ActivityRegister.class);
        // nanoTime makes each call's email distinct, so a second registration in the same test
        // does not hit the already-registered refusal.
        String email = "auth" + System.nanoTime() + "@example.com";
        type(register, R.id.et_firstname, doctor ? "Dana" : "Paul");
        type(register, R.id.et_lastname, "Auth");
        type(register, R.id.et_email, email);
        type(register, R.id.et_mobile, uniqueMobile());
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_cpassword, "secret1");
        if (doctor) {
            // The label flipping to "Not a doctor?" shows the form switched to doctor sign-up. The
            // patient path never taps it.
            click(register, R.id.tv_notadoctor);
            assertEquals("Not a doctor?", text(register, R.id.tv_notadoctor));
        }
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // Success both finishes the register screen and leaves this toast, so it is read only
        // after waitFor.
        assertEquals("Registered successfully, please log in", ShadowToast.getTextOfLatestToast());
        return email;
    }

    @Test
    public void registerAsPatientAndAsDoctorThenLogIn() {
        String patient = register(false);
        String doctor = register(true);
        TestSupport.login(patient, "secret1");
        // Logging in as each new account shows that the role chosen at sign-up was stored: patient
        // "2", doctor "1".
        assertEquals("2", session("ROLE"));
        TestSupport.login(doctor, "secret1");
        assertEquals("1", session("ROLE"));
        assertEquals("Dana Auth", session("FIRSTNAME"));
    }

    @Test
    public void registerRefusesDifferentConfirmationAndKnownEmail() {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        type(register, R.id.et_firstname, "Paul");
        type(register, R.id.et_lastname, "Auth");
        // Uses a seeded email on purpose. The first attempt, whose confirmation differs only in
        // case, is refused locally by the mismatch check with an immediate toast. The second
        // attempt reaches the server and is refused for the known email.
        type(register, R.id.et_email, "maya@example.com");
        type(register, R.id.et_mobile, uniqueMobile());
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_cpassword, "Secret1");
        click(register, R.id.btn_register);
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_cpassword, "secret1");
        click(register, R.id.btn_register);
        waitForToast("This email is already registered");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordChecksEmailThenSendsResetLink() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgot_pwd);
        ActivityForgotPassword forgot = next(login, ActivityForgotPassword.class);
        // The checks run in order: empty field, bad format ("maya@example" has no dot after the at
        // sign), unknown account, then a known account, which finishes the screen.
        click(forgot, R.id.btn_submit);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_email, "maya@example");
        click(forgot, R.id.btn_submit);
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_email, "nobody@example.com");
        click(forgot, R.id.btn_submit);
        waitForToast("No account is registered with this email");
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.et_email, "maya@example.com");
        click(forgot, R.id.btn_submit);
        waitFor(forgot::isFinishing);
        assertEquals("A password reset link has been sent to maya@example.com", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the three password fields and submits, so each call replaces all inputs from the
     * previous attempt.
     */
    private static void changePassword(Activity screen, String old, String password, String confirm) {
        type(screen, R.id.et_oldpassword, old);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_cpassword, confirm);
        click(screen, R.id.btn_changepwd);
    }

    @Test
    public void changePasswordFromSettingsThenLogInWithIt() throws Exception {
        // Uses a freshly created patient, so changing its password cannot affect the seeded
        // accounts other tests log in with.
        String email = loginAsNewUser("2", "Paul", "Auth", "secret1");
        HomeActivity home = settings();
        click(home, R.id.tv_change_pwd);
        ChangePasswordActivity screen = next(home, ChangePasswordActivity.class);
        changePassword(screen, "secret1", "newpass1", "newpass1");
        waitFor(screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        Intent toHome = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // After success the home screen is started with CLEAR_TASK, which drops the old activity
        // stack.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Logs in with the new password as the last step of the flow.
        TestSupport.login(email, "newpass1");
    }

    @Test
    public void changePasswordRefusesBadInputAndWrongCurrentPassword() throws Exception {
        loginAsNewUser("2", "Paul", "Auth", "secret1");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Validation order: length first, then "SECRET1" against current "secret1" is refused as
        // not different, which shows the comparison ignores case. A mismatched confirmation comes
        // next. Only the wrong current password goes to the server.
        changePassword(screen, "secret1", "abc12", "abc12");
        assertEquals("The new password must have at least 6 characters", dialogMessage());
        changePassword(screen, "secret1", "SECRET1", "SECRET1");
        assertEquals("The new password must differ from the current one", dialogMessage());
        changePassword(screen, "secret1", "newpass1", "newpass2");
        assertEquals("The new passwords do not match", dialogMessage());

        changePassword(screen, "wrong12", "newpass1", "newpass1");
        waitForToast("The current password is incorrect");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logOutFromDrawerFooterOpensGuestHome() {
        // Uses a different seeded patient from the other tests, and logs in before Home is built
        // so the footer offers logout.
        TestSupport.login("leo@example.com", "patient123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to log out?", shadowOf(confirm).getMessage().toString());
        // The logout runs only after the positive button of the confirmation dialog is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);

        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        // Both the token and the role are cleared, so the restarted Home is built as a guest with
        // a Login footer.
        assertNull(session("USERTOKEN"));
        assertNull(session("ROLE"));
        HomeActivity guest = next(home, HomeActivity.class);
        assertEquals("Login", text(guest, R.id.tv_logout));
        assertEquals("Guest", text(guest, R.id.username));
    }

    @Test
    public void changeLanguageInSettingsRestartsHomeInIt() {
        TestSupport.login("maya@example.com", "patient123");
        HomeActivity home = settings();
        RecyclerView list = languageList(home);
        // Row 0 is the current language. Tapping it must only dismiss the dialog and must not
        // restart Home.
        click(list.getChildAt(0).findViewById(R.id.tv_lang_txt));
        assertFalse("the current language only closes the list", ShadowDialog.getLatestDialog().isShowing());

        // The list is opened again because the first tap dismissed the dialog.
        list = languageList(home);
        assertEquals("Español", text(list.getChildAt(1), R.id.tv_lang_txt));
        list.getChildAt(1).findViewById(R.id.tv_lang_txt).performClick();
        waitFor(home::isFinishing);
        // Picking the second row stores locale "es", reloads the shared labels in that language
        // and restarts Home, whose footer then shows the translated logout label.
        assertEquals("es", session("locale"));
        assertEquals("Cerrar sesión", AppUtils.getCommonData(home).getLblLogout());
        HomeActivity restarted = next(home, HomeActivity.class);
        assertEquals("Cerrar sesión", text(restarted, R.id.tv_logout));
    }

    private static RecyclerView languageList(HomeActivity home) {
        // Opens the language dialog and waits until it is showing with its list attached, then
        // until both rows are laid out. The list fills asynchronously, so getChildAt would
        // otherwise find nothing.
        click(home, R.id.tv_change_lang);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_languagelist) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_languagelist);
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void facebookButtonStartsTheSdkLoginAndTakesItsResult() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.facebooklogin);
        // The SDK login is started for a result. It is not run here: a canceled result is fed back
        // instead, and the login screen must stay open.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
    }
}
