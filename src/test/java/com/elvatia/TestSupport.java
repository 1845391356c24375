package com.elvatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test helpers: one stub server per JVM, waiting on the main looper, screenshots. */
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
        DAOLanguageList labels = ApiClient.getClient().create(ApiInterface.class).postLanguageList(code).execute().body();
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), "locale", code);
        SessionHandler.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "LANGUAGE_SET", true);
        AppUtils.setLangInPref(labels, RuntimeEnvironment.getApplication());
    }

    /** Logs in through the login screen and waits until it opens home. */
    public static void login(String user, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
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
