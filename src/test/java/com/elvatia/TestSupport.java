package com.elvatia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.model.DAOLanguageList;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.SessionHandler;
import com.elvatia.views.LoginActivity;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import stubserver.StubServer;

/** Test helpers: one stub server per JVM, users, views, started activities, waiting on the main looper, screenshots. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stub server once per JVM on a free port and points AppConstants.BASE_URL at it. */
    public static synchronized String server() {
        String url = System.getProperty("elvatia.base_url");
        if (url == null) {
            try {
                url = StubServer.start(0).baseUrl();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("elvatia.base_url", url);
        }
        return url;
    }

    /** Stores the server's labels of a language, as the splash does once the user picks one. */
    public static void language(String code) throws Exception {
        server();
        DAOLanguageList labels = api().postLanguageList(code).execute().body();
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), "locale", code);
        SessionHandler.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "LANGUAGE_SET", true);
        AppUtils.setLangInPref(labels, RuntimeEnvironment.getApplication());
    }

    /** Logs in through the login screen and waits until it opens home. */
    public static void login(String user, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, user);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The server's API as the app calls it. */
    public static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** A ten-digit mobile number for a new user (the seeded users' start with 98). */
    public static String uniqueMobile() {
        return String.valueOf(7000000000L + System.nanoTime() % 1000000000L);
    }

    /** Registers a new user (role "1" doctor, "2" patient) through the server and logs in; returns the email. */
    public static String loginAsNewUser(String role, String first, String last, String password) throws Exception {
        String email = first.toLowerCase() + System.nanoTime() + "@example.com";
        HashMap<String, String> form = new HashMap<>();
        form.put("first_name", first);
        form.put("last_name", last);
        form.put("email", email);
        form.put("mobileno", uniqueMobile());
        form.put("password", password);
        form.put("confirm_password", password);
        form.put("role", role);
        assertEquals("200", api().postRegister(form).execute().body().getResponseHeader().getResponseCode());
        login(email, password);
        return email;
    }

    /** The text of the TextView with the id under a view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the EditText with the id under a view. */
    public static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** Types into the activity's EditText with the id. */
    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Clicks like a user: the click, then the main looper runs (ButterKnife's click debounce re-arms there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the id under a view, as click(View) does. */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Clicks the activity's view with the id, as click(View) does. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The item view at a position of a list, scrolled into view (waits for it). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the activity the given one started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the given activity has started another, then starts that one as next does. */
    public static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the device's network off until closed. */
    static AutoCloseable offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo saved = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return () -> shadowOf(cm).setActiveNetworkInfo(saved);
    }

    /** Sends the app's requests to a closed port until closed, so each fails at network level. */
    static AutoCloseable unreachable() throws Exception {
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit saved = ApiClient.getClient();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        field.set(null, saved.newBuilder().baseUrl("http://localhost:" + port + "/").build());
        return () -> field.set(null, saved);
    }

    /** Draws the activity's window into target/screenshots/name.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view into target/screenshots/name.png and returns the file. */
    public static File screenshot(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
