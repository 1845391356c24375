/*
 * Checks which callback RetrofitHandler.executeRetrofit reaches for each kind of answer, by making
 * real Retrofit/OkHttp calls to a local JDK HttpServer whose status and JSON body the test sets
 * before each call. Every callback of the recording handler appends one tag to calls, so the tests
 * assert both the order and the number of callbacks by comparing whole lists. send starts a call,
 * waits until a new tag appears, then runs the main looper so that posted work such as toasts and
 * dialogs is done before the assertions. The cases cover codes 200 and 201, code 498 (a dialog and
 * no callback), another code with a server message, a body without a header, and failed
 * connections.
 */
package com.elvatia.webservice;

import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elvatia.DemoActivity;
import com.elvatia.utils.ProgressDlg;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules RetrofitHandler applies to an answer, through a real Retrofit call to a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitHandlerTest {

    private HttpServer server;
    /**
     * The server's exchange thread reads status and body while the test thread writes them, so
     * both are volatile.
     */
    private volatile int status;
    private volatile String body;
    private ApiInterface api;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    private final RetrofitHandler.RetrofitResHandler handler = new RetrofitHandler.RetrofitResHandler() {
        @Override
        public void onSuccess(Object data, boolean isLoadMore, String responseModel) {
            calls.add("success");
        }

        @Override
        public void onResponseFailure(Object data, boolean isLoadMore, String responseModel) {
            // A Throwable payload marks a call that failed before any answer was parsed, which
            // lets the broken-connection test tell it apart from a parsed failure.
            calls.add(data instanceof Throwable ? "failure:exception" : "failure");
        }

        @Override
        public void onRequestFailure(Object data, boolean isLoadMore, String responseModel) {
            calls.add("request failure");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() when
        // building the client.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets the same answer, and body and status are read when each request arrives,
        // so an answer() call changes only the requests made after it.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        api = retrofitOn(server.getAddress().getPort());
        activity = Robolectric.setupActivity(DemoActivity.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static ApiInterface retrofitOn(int port) {
        return retrofitOn(port, new OkHttpClient());
    }

    private static ApiInterface retrofitOn(int port, OkHttpClient client) {
        // Retrofit delivers its callbacks by posting them to the main looper, which Robolectric
        // runs only when the looper is idled, as send does.
        return new Retrofit.Builder().baseUrl("http://localhost:" + port + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiInterface.class);
    }

    private void answer(int httpStatus, String code, String message) {
        status = httpStatus;
        // With a null code the body is just {}, with no response_header, for the fallback test;
        // answer(200, "400", "Wrong password") instead gives
        // {"response_header":{"response_code":"400","response_message":"Wrong
        // password"},"data":{}}.
        body = code == null ? "{}" : "{\"response_header\":{\"response_code\":\"" + code
                + "\",\"response_message\":\"" + message + "\"},\"data\":{}}";
    }

    private void send(retrofit2.Call<?> call, String key) throws Exception {
        // The size is taken before the call so that the wait is for a new callback, not for one
        // from an earlier send in the same test.
        int before = calls.size();
        RetrofitHandler.executeRetrofit(activity, call, key, handler, false);
        waitFor(() -> calls.size() > before);
        // The pause and the idle let work posted around the callback, such as a toast or a dialog
        // dismissal, run before the test asserts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codes200And201SucceedOnceInOwnAndDefaultBranches() throws Exception {
        answer(200, "200", "ok");
        send(api.getHomeServices(), "HOMEPAGE");
        answer(200, "201", "created");
        send(api.getLogout(), "LOGOUT");
        assertEquals(List.of("success", "success"), calls);
    }

    @Test
    public void code498ShowsInactiveAlertAndCallsNeither() throws Exception {
        answer(200, "498", "inactive");
        // send is not used because it waits for calls to grow, and here no callback is expected.
        RetrofitHandler.executeRetrofit(activity, api.getLogout(), "LOGOUT", handler, false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The extra wait and idle give any late callback the chance to appear before the test
        // asserts that calls is still empty.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void otherCodeShowsServerMessageAndFails() throws Exception {
        answer(200, "400", "Wrong password");
        send(api.getHomeServices(), "HOMEPAGE");
        assertEquals(List.of("failure"), calls);
        // The toast shows the response_message from the body unchanged.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyWithoutHeaderFallsBackToHttpStatus() throws Exception {
        answer(200, null, null);
        send(api.getHomeServices(), "HOMEPAGE");
        answer(500, null, null);
        send(api.getHomeServices(), "HOMEPAGE");
        // An error status has no body; a default-branch key reports it once as well.
        send(api.getLogout(), "LOGOUT");
        // Traced: 200 with {} gives success, then 500 gives failure for HOMEPAGE and again for
        // LOGOUT.
        assertEquals(List.of("success", "failure", "failure"), calls);
    }

    @Test
    public void brokenConnectionReachesResponseFailure() throws Exception {
        int port = server.getAddress().getPort();
        // A timeout that carries no message still reaches the callback, closes the dialog and asks
        // for the connection.
        OkHttpClient timingOut = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new SocketTimeoutException();
        }).build();
        ProgressDlg.showProgressDialog(activity, "", "");
        send(retrofitOn(port, timingOut).getHomeServices(), "HOMEPAGE");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once the server is stopped, the next call fails to connect instead of timing out, which
        // produces the second failure:exception.
        server.stop(0);
        send(retrofitOn(port).getHomeServices(), "HOMEPAGE");
        assertEquals(List.of("failure:exception", "failure:exception"), calls);
        // Only presence is checked, because the text of this second failure's toast is not
        // asserted.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
