package com.elvatia;

import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.TokBoxServices.AudioCallActivity;
import com.elvatia.TokBoxServices.IncomingCallScreenActivity;
import com.elvatia.TokBoxServices.VideoCallActivity;
import com.elvatia.adapter.AppointmentsOnlineAdapter;
import com.elvatia.application.MyApp;
import com.elvatia.notificationservice.MyFirebaseMessagingService;
import com.elvatia.utils.AudioPlayer;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Outgoing and incoming video and voice calls through the OpenTok and Firebase stand-ins and the
 * stub server. The seed's "now" online appointment 4 is Maya Ross (user 1) with Dr. Ann Lee (user 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallJobsTest {

    private Context app;
    /** The call screens started, closed after each test so no stand-in session stays connected. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.language("en");
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The device's ringtone, which the shadow media player can play, and the ringer turned up.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Home, drawer "Appointments": the list of the online tab, loaded. */
    static RecyclerView onlineAppointments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = onlineList(home.getWindow().getDecorView())) != null
                && list[0].getAdapter().getItemCount() > 0);
        return list[0];
    }

    private static RecyclerView onlineList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof AppointmentsOnlineAdapter) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = onlineList(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The row of an appointment in the online list. */
    static View row(RecyclerView list, String appointmentId) {
        for (int i = 0; i < AppointmentsOnlineAdapter.itemsData.size(); i++) {
            if (AppointmentsOnlineAdapter.itemsData.get(i).getId().equals(appointmentId)) {
                return TestSupport.row(list, i);
            }
        }
        throw new AssertionError("no row for appointment " + appointmentId);
    }

    /** Taps a call button of appointment 4's row and starts the call screen it opens. */
    private <T extends Activity> T call(int button, Class<T> screen) {
        row(onlineAppointments(), "4").findViewById(button).performClick();
        return start(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Delivers the server's last push to a user through the Firebase stand-in. */
    private void deliverLastPush(String userId) {
        FirebaseMessagingService.deliver(app, MyFirebaseMessagingService.class, StubServer.lastPush(userId));
    }

    /** The screen the latest notification opens, started. */
    private IncomingCallScreenActivity openCallNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return start(IncomingCallScreenActivity.class,
                shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
    }

    /**
     * The push reached the phone while the app was closed: tapping it starts a new process at the
     * splash with the payload as "data". The splash opens the prompt and nothing more.
     */
    private IncomingCallScreenActivity openCallFromSplash(String userId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent launch = new Intent(app, SplashScreenActivity.class)
                .putExtra("data", new JSONObject(StubServer.lastPush(userId)).toString());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent prompt = shadowOf(splash).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        return start(IncomingCallScreenActivity.class, prompt);
    }

    /** True while the incoming-call ringtone plays. */
    private static boolean ringing() throws Exception {
        if (MyApp.mAudioPlayer == null) {
            return false;
        }
        Field f = AudioPlayer.class.getDeclaredField("ringtone");
        f.setAccessible(true);
        Ringtone r = (Ringtone) f.get(MyApp.mAudioPlayer);
        return r != null && r.isPlaying();
    }

    /** The number of the server's last push to a user, "" if none. */
    private static String pushId(String userId) {
        return StubServer.lastPush(userId) == null ? "" : StubServer.lastPush(userId).get("message_id");
    }

    /** Waits for a push to a user after the one numbered seen, of the type; returns its number. */
    private static String awaitPush(String userId, String seen, String type) {
        waitFor(() -> !pushId(userId).equals(seen) && type.equals(StubServer.lastPush(userId).get("type")));
        return pushId(userId);
    }

    @Test
    public void outgoingVideoAndVoiceCallsConnectAndHangingUpUnansweredEndsThem() {
        TestSupport.login("maya@example.com", "patient123");

        String seen = pushId("3");
        VideoCallActivity video = call(R.id.button_video_call, VideoCallActivity.class);
        assertEquals("Ann Lee", text(video, R.id.tv_callername));
        // Connected and publishing: the own preview shows.
        waitFor(() -> video.findViewById(R.id.localVideo1).getVisibility() == View.VISIBLE);
        seen = awaitPush("3", seen, "video");
        assertEquals("appointment-4", StubServer.lastPush("3").get("sessionId"));
        video.findViewById(R.id.hangupButton).performClick();
        assertTrue(video.isFinishing());
        seen = awaitPush("3", seen, "decline");

        AudioCallActivity voice = call(R.id.button_audio_call, AudioCallActivity.class);
        seen = awaitPush("3", seen, "audio");
        voice.findViewById(R.id.hangupButton).performClick();
        assertTrue(voice.isFinishing());
        awaitPush("3", seen, "decline");
    }

    @Test
    public void aVoiceCallNeedsNoCameraAndCallsHungUpOfflineAskForTheConnection() throws Exception {
        TestSupport.login("maya@example.com", "patient123");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        String seen = pushId("3");
        call(R.id.button_video_call, VideoCallActivity.class);
        seen = awaitPush("3", seen, "video");
        hangUpOffline(cm);

        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        call(R.id.button_audio_call, AudioCallActivity.class);
        awaitPush("3", seen, "audio");
        hangUpOffline(cm);

        // The callee declines offline on the call prompt: told the same
        shadowOf(cm).setActiveNetworkInfo(online);
        TestSupport.login("ann.lee@example.com", "doctor123");
        IncomingCallScreenActivity incoming = openCallFromSplash("3");
        shadowOf(cm).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        incoming.findViewById(R.id.declineButton).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app.getString(R.string.txt_enable_internet), ShadowToast.getTextOfLatestToast());
    }

    /** Hangs up the last unanswered call with the network off: the user is told to check the connection. */
    private void hangUpOffline(ConnectivityManager cm) {
        ActivityController<?> screen = screens.remove(screens.size() - 1);
        shadowOf(cm).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        screen.get().findViewById(R.id.hangupButton).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app.getString(R.string.txt_enable_internet), ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }

    @Test
    public void callButtonsWorkOnlyInTheAppointmentsTimeWindow() {
        TestSupport.login("maya@example.com", "patient123");
        RecyclerView list = onlineAppointments();
        View now = row(list, "4");
        View tomorrow = row(list, "1");
        View lastWeek = row(list, "3");
        // The countdown's first tick (after a second) sets every row.
        waitFor(() -> !tomorrow.findViewById(R.id.button_video_call).isClickable());
        assertFalse(tomorrow.findViewById(R.id.button_audio_call).isClickable());
        assertTrue(text(tomorrow, R.id.text_time_remain).endsWith("sec left"));
        assertTrue(now.findViewById(R.id.button_video_call).isClickable());
        assertTrue(now.findViewById(R.id.button_audio_call).isClickable());
        assertEquals("Start Conversation", text(now, R.id.text_time_remain));
        assertFalse(lastWeek.findViewById(R.id.button_video_call).isClickable());
        assertFalse(lastWeek.findViewById(R.id.button_audio_call).isClickable());
        assertEquals("Expired", text(lastWeek, R.id.ctv_cancel));
    }

    /**
     * Maya calls Ann from appointment 4; Ann, logged in, gets the push (ringtone, notification) and
     * opens the prompt from the notification, or from the splash when the app was closed, and
     * answers. Returns the caller's and the callee's screens.
     */
    private Activity[] answeredCall(int button, Class<? extends Activity> screen, String type, boolean closed)
            throws Exception {
        TestSupport.login("maya@example.com", "patient123");
        String seen = pushId("3");
        Activity caller = call(button, screen);
        awaitPush("3", seen, type);
        TestSupport.login("ann.lee@example.com", "doctor123");
        IncomingCallScreenActivity incoming;
        if (closed) {
            incoming = openCallFromSplash("3");
        } else {
            deliverLastPush("3");
            assertTrue(ringing());
            incoming = openCallNotification();
        }
        assertEquals("Maya Ross", text(incoming, R.id.remoteUser));
        incoming.findViewById(R.id.answerButton).performClick();
        assertFalse(ringing());
        Activity callee = start(screen, shadowOf(incoming).getNextStartedActivity());
        // The server took the answer (make_incoming_call), which closes the prompt.
        waitFor(incoming::isFinishing);
        return new Activity[] {caller, callee};
    }

    @Test
    public void incomingVideoCallSeesTheCallerAndTheCalleesHangUpClosesBoth() throws Exception {
        Activity[] call = answeredCall(R.id.button_video_call, VideoCallActivity.class, "video", false);
        waitFor(() -> call[0].findViewById(R.id.remoteVideo).getVisibility() == View.VISIBLE
                && call[1].findViewById(R.id.remoteVideo).getVisibility() == View.VISIBLE);
        assertEquals("Connected", text(call[0], R.id.callState));
        assertEquals("Connected", text(call[1], R.id.callState));

        String seen = pushId("1");
        call[1].findViewById(R.id.hangupButton).performClick();
        assertTrue(call[1].isFinishing());
        waitFor(call[0]::isFinishing);
        // The end of the connected call reached the server, which tells the caller.
        awaitPush("1", seen, "decline");
    }

    @Test
    public void incomingVoiceCallConnectsAndTheCallersHangUpClosesBoth() throws Exception {
        Activity[] call = answeredCall(R.id.button_audio_call, AudioCallActivity.class, "audio", true);
        waitFor(() -> text(call[0], R.id.tv_status).equals("Connected")
                && text(call[1], R.id.tv_status).equals("Connected"));

        // Maya hangs up, with her login.
        TestSupport.login("maya@example.com", "patient123");
        String seen = pushId("3");
        call[0].findViewById(R.id.hangupButton).performClick();
        assertTrue(call[0].isFinishing());
        waitFor(call[1]::isFinishing);
        awaitPush("3", seen, "decline");
    }

    @Test
    public void declinedAndCancelledVoiceCallsCloseTheScreensAndStopTheRingtone() throws Exception {
        // The callee declines: the server is told and the caller's screen closes on its push.
        TestSupport.login("maya@example.com", "patient123");
        String seen = pushId("3");
        AudioCallActivity caller = call(R.id.button_audio_call, AudioCallActivity.class);
        seen = awaitPush("3", seen, "audio");
        TestSupport.login("ann.lee@example.com", "doctor123");
        IncomingCallScreenActivity incoming = openCallFromSplash("3");
        assertEquals("Maya Ross", text(incoming, R.id.remoteUser));
        String seenByCaller = pushId("1");
        incoming.findViewById(R.id.declineButton).performClick();
        assertTrue(incoming.isFinishing());
        awaitPush("1", seenByCaller, "decline");
        deliverLastPush("1");
        waitFor(caller::isFinishing);

        // The caller hangs up first: the ringing prompt stops and closes on the decline push.
        TestSupport.login("maya@example.com", "patient123");
        AudioCallActivity again = call(R.id.button_audio_call, AudioCallActivity.class);
        seen = awaitPush("3", seen, "audio");
        deliverLastPush("3");
        assertTrue(ringing());
        IncomingCallScreenActivity ringingPrompt = openCallNotification();
        again.findViewById(R.id.hangupButton).performClick();
        awaitPush("3", seen, "decline");
        deliverLastPush("3");
        assertFalse(ringing());
        waitFor(ringingPrompt::isFinishing);
    }
}
