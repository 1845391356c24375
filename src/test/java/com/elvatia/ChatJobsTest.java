/*
 * Drives the patient and doctor sides of messaging through Robolectric activities. The home drawer
 * opens the conversation list, and a list row or an appointment's message button opens
 * ChatRoomActivity. From there messages are sent, files are picked and downloaded, and data pushes
 * are handed to MyFirebaseMessagingService. Helpers build each screen from the intent the previous
 * tap started, so a test must tap before it calls openRoom. Logins switch accounts within one test
 * while rooms built earlier stay alive and keep taking pushes, and the last test feeds raw data
 * maps and counts the notifications posted.
 */
package com.elvatia;

import static com.elvatia.TestSupport.row;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.fragment.AppointmentsClinicFragment;
import com.elvatia.notificationservice.MyFirebaseMessagingService;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Messages, the chat room with text and files, and push messages, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /**
     * The application context, used for the cache and download directories, the notification
     * service and every push delivery.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // English is set before each test, so asserted labels such as the empty-room hint are the
        // English strings.
        TestSupport.language("en");
        app = RuntimeEnvironment.getApplication();
    }

    /** Home, drawer "Messages" (item 5 for patients, 4 for doctors): the loaded conversation list. */
    private static RecyclerView messages(int drawerItem) {
        // Each call builds a fresh HomeActivity rather than reusing one, which lets a test read
        // the doctor's list after switching login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, drawerItem, drawerItem);
        // The wait covers both the list view arriving after the drawer tap and its adapter being
        // set, since callers read rows straight away.
        waitFor(() -> home.findViewById(R.id.rv_chatlist) != null
                && ((RecyclerView) home.findViewById(R.id.rv_chatlist)).getAdapter() != null);
        return home.findViewById(R.id.rv_chatlist);
    }

    private static View conversationWith(RecyclerView list, String name) {
        // Rows are scanned in adapter order and the first exact name match wins, so a duplicate
        // name further down is never reached.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_username).equals(name)) {
                return row(list, i);
            }
        }
        // Failing with the searched name makes a missing conversation readable in the report
        // instead of a null pointer later.
        throw new AssertionError("no conversation with " + name);
    }

    /** Taps a view that opens the chat room and starts the room. */
    private static ChatRoomActivity openRoom(View opener) {
        opener.performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap must be followed by one
        // openRoom, or a later call would read an earlier tap's intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        // The room is built from the very intent the tap produced, carrying whatever extras the
        // opener put in it.
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    private static RecyclerView history(Activity room) {
        return room.findViewById(R.id.rv_chat_room);
    }

    /** The text of the message row at a position of the room's history. */
    private static String message(Activity room, int position) {
        // Incoming and outgoing rows both keep their text in tv_from_msg, so positions are
        // compared without regard to sender.
        return text(row(history(room), position), R.id.tv_from_msg);
    }

    private static void send(Activity room, String message) {
        EditText field = room.findViewById(R.id.et_send_message);
        field.setText(message);
        ViewGroup bar = (ViewGroup) field.getParent();
        // The send button is found as the last child of the field's parent rather than by id, so
        // the test depends on it staying last in that bar.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    @Test
    public void messagesListsConversationsAndOpensTheRoom() {
        TestSupport.login("maya@example.com", "patient123");
        View ann = conversationWith(messages(5), "Ann Lee");
        String last = text(ann, R.id.tv_message);
        // The time column is checked by shape only: two digits, two digits, then a four-digit
        // year.
        assertTrue(text(ann, R.id.tv_time).matches("\\d\\d-\\d\\d-\\d{4}"));

        ChatRoomActivity room = openRoom(ann);
        assertEquals("Ann Lee", text(room, R.id.text_title));
        // At least two rows are awaited because the checks below need Maya's question and Ann's
        // reply.
        waitFor(() -> history(room).getAdapter().getItemCount() >= 2);
        int count = history(room).getAdapter().getItemCount();
        assertEquals("Hello doctor, can I take my tablets before the check-up?", message(room, 0));
        // Maya's own message uses the outgoing row, Ann's reply the incoming one.
        assertEquals(1, history(room).getAdapter().getItemViewType(0));
        assertEquals(0, history(room).getAdapter().getItemViewType(1));
        // The conversation row's preview must equal the newest message in the room, the one at
        // count minus one.
        assertEquals(last, message(room, count - 1));
    }

    @Test
    public void chatSendsTextAndFilesThatTheOtherPartySees() throws Exception {
        // Maya writes to Dr. Ravi Kumar from her appointment with him (3, last week).
        TestSupport.login("maya@example.com", "patient123");
        // Appointment "3" comes from the online appointments list, and its message button opens
        // the room directly.
        ChatRoomActivity room = openRoom(CallJobsTest.row(CallJobsTest.onlineAppointments(), "3")
                .findViewById(R.id.button_message_call));
        TextView noData = room.findViewById(R.id.tv_nodata);
        // An empty history shows the hint view instead of rows.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No messages yet, say hello", noData.getText().toString());

        send(room, "Can I bring my old reports?");
        // The sent text is read at position 0 right after the click, before the hint is awaited to
        // hide.
        assertEquals("Can I bring my old reports?", message(room, 0));
        waitFor(() -> noData.getVisibility() == View.GONE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(app.getCacheDir(), "blood-test.txt");
        Files.write(picked.toPath(), "Hb 13.5 g/dL".getBytes(StandardCharsets.UTF_8));
        room.findViewById(R.id.fileName).performClick();
        Intent chooser = shadowOf(room).getNextStartedActivityForResult().intent;
        // The picker's result is fed back as a file URI to the cache file written just above, so
        // the upload has known contents.
        shadowOf(room).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The row shows the name the server stored the file under; tapping it downloads it.
        waitFor(() -> message(room, 1).endsWith("_blood-test.txt"));
        // The captured name is reused to find the downloaded file and to match the doctor's view
        // of the same row.
        String stored = message(room, 1);
        row(history(room), 1).findViewById(R.id.iv_image).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Downloaded to"));
        // The download lands in the app's external Downloads directory under the stored name, and
        // its bytes must equal the original text.
        File downloaded = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), stored);
        assertEquals("Hb 13.5 g/dL", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        // Dr. Kumar finds both in the conversation's history.
        TestSupport.login("ravi.kumar@example.com", "doctor123");
        View maya = conversationWith(messages(4), "Maya Ross");
        // The conversation preview shows the plain file name, while the room's row shows the
        // stored name with its prefix.
        assertEquals("blood-test.txt", text(maya, R.id.tv_message));
        ChatRoomActivity doctorRoom = openRoom(maya);
        // Exactly two rows are expected: the text, then the file, in sending order.
        waitFor(() -> history(doctorRoom).getAdapter().getItemCount() == 2);
        assertEquals("Can I bring my old reports?", message(doctorRoom, 0));
        assertEquals(stored, message(doctorRoom, 1));

        // A new message reaches his open room by push.
        TestSupport.login("maya@example.com", "patient123");
        // Maya's room built earlier is still alive and sends after she logs back in; the doctor's
        // room was never closed either.
        send(room, "See you then");
        // The push is first awaited on the server side under key "4", and that same data map is
        // then delivered to the messaging service.
        waitFor(() -> "See you then".equals(StubServer.lastPush("4").get("body")));
        FirebaseMessagingService.deliver(app, MyFirebaseMessagingService.class, StubServer.lastPush("4"));
        // The third row can only arrive through the pushed data, since the test never reloads the
        // doctor's room.
        waitFor(() -> history(doctorRoom).getAdapter().getItemCount() == 3);
        assertEquals("See you then", message(doctorRoom, 2));
    }

    @Test
    public void aMessagePushedIntoAnOpenRoomShowsWithNoHistoryAndAfterAPause() throws Exception {
        // Dr. Ann Lee opens her room with Leo Grant from his clinic appointment; neither has written yet.
        HomeActivity home = AppointmentJobsTest.open("ann.lee@example.com", "doctor123", 1);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppointmentJobsTest.row(AppointmentJobsTest.rows(home, AppointmentsClinicFragment.class), R.id.tv_patientname,
                "Leo Grant").findViewById(R.id.button_message_call).performClick();
        // The controller is kept, unlike in openRoom, so the test can pause and resume this room
        // later.
        ActivityController<ChatRoomActivity> opened = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ChatRoomActivity room = opened.get();
        TextView noData = room.findViewById(R.id.tv_nodata);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);

        TestSupport.login("leo@example.com", "patient123");
        // Leo's message goes through the API call, whose execute runs synchronously, rather than
        // through a chat screen.
        TestSupport.api().postSendChat("3", "Is the clinic open on Saturday?").execute();
        FirebaseMessagingService.deliver(app, MyFirebaseMessagingService.class, StubServer.lastPush("3"));
        // The first pushed message must hide the empty hint even though the room loaded no
        // history.
        waitFor(() -> noData.getVisibility() == View.GONE);
        assertEquals("Is the clinic open on Saturday?", message(room, 0));

        // Left briefly and back, the room still shows what is pushed.
        opened.pause().resume();
        TestSupport.api().postSendChat("3", "Or only on weekdays?").execute();
        FirebaseMessagingService.deliver(app, MyFirebaseMessagingService.class, StubServer.lastPush("3"));
        // A count of two means the new message was appended after the first rather than replacing
        // it.
        waitFor(() -> history(room).getAdapter().getItemCount() == 2);
        assertEquals("Or only on weekdays?", message(room, 1));
    }

    @Test
    public void pushesPostNotificationsThatOpenHomeUnlessTitleOrBodyIsMissing() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three pushes of different kinds all post: a booking, one with no type, and a chat
        // message.
        push("booking", "Appointment booked", "Dr. Ann Lee, tomorrow 09:00 AM");
        push(null, "Clinic news", "The clinic opens at 8 from Monday");
        push("message", "Ann Lee", "Yes, take them as usual.");
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(3, posted.size());
        for (Notification n : posted) {
            // Each notification's content intent is unwrapped to its saved intent, which must open
            // HomeActivity whatever the push type.
            Intent opens = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        }

        push("booking", null, "No title");
        push("booking", "No body", null);
        push("refund", "Unknown type", "Not shown");
        // A missing title, a missing body or an unrecognised type posts nothing, so the total
        // stays at three.
        assertEquals(3, shadowOf(notifications).getAllNotifications().size());
    }

    /** Delivers a data payload through the Firebase stand-in; a null value is left out. */
    private void push(String type, String title, String body) {
        // Absent values are left out of the map rather than stored as null, so the service sees
        // those keys as missing.
        Map<String, String> data = new HashMap<>();
        if (type != null) {
            data.put("type", type);
        }
        if (title != null) {
            data.put("title", title);
        }
        if (body != null) {
            data.put("body", body);
        }
        // Chat pushes also carry sender and receiver ids and a send time, which the other kinds do
        // without.
        if ("message".equals(type)) {
            data.put("from_user_id", "3");
            data.put("to_user_id", "1");
            data.put("date_time", "2025-12-01 09:05:00");
        }
        // Advancing the clock two milliseconds keeps ids distinct; two pushes in the same
        // millisecond would share an id, one would replace the other, and the counts would fall
        // short.
        FirebaseMessagingService.deliver(app, MyFirebaseMessagingService.class, data);
        // Notification ids are the clock's milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
    }
}
