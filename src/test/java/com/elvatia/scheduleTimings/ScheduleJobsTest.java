/*
 * Robolectric tests of a doctor's schedule timings screen. A slot length is chosen, sessions are
 * added with start and end times picked from server lists, copied to other weekdays and saved,
 * then the tokens are checked after a reload and as a patient booking sees them. Session rows are
 * found by index in ll_schedule_time, and dialog rows are chosen by label through freshly built
 * adapter rows. Some tests reach straight into the screen's fields (rvWeekDays, weekDayAdapter,
 * dayRecycler, timeSlot) to bind adapter rows or call the token calculation directly.
 */
package com.elvatia.scheduleTimings;

import static com.elvatia.TestSupport.click;
import static com.elvatia.TestSupport.next;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.ActivityDoctorProfile;
import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.TestSupport;
import com.elvatia.model.DAOSessionSlots;
import com.elvatia.timeanddate.TimeAndDateActivity;
import com.elvatia.utils.SessionHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** A doctor's schedule timings (doctor drawer): sessions per weekday, copied to days, cut into tokens for patients. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScheduleJobsTest {

    @Before
    public void setUp() throws Exception {
        // Toast and label comparisons rely on English strings.
        TestSupport.language("en");
    }

    /** Registers a new doctor through the server, logs in and opens schedule timings from the drawer. */
    private static ActivityScheduleTimings openAsNewDoctor() throws Exception {
        // Role "1" registers a doctor; drawer item 2 starts the schedule screen as a separate
        // activity.
        TestSupport.loginAsNewUser("1", "Sched", "Doctor", "doctor123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
        ActivityScheduleTimings s = next(home, ActivityScheduleTimings.class);
        // The weekday list gets its adapter only once the screen has its data, so nothing is
        // touched before that.
        waitFor(() -> s.rvWeekDays.getAdapter() != null);
        return s;
    }

    private static View row(ActivityScheduleTimings s, int i) {
        // Session i is the i-th child of the schedule container, or null if there are fewer
        // sessions.
        return ((LinearLayout) s.findViewById(R.id.ll_schedule_time)).getChildAt(i);
    }

    /** Clicks the row of a dialog list whose text view shows the label. */
    private static void clickLabel(ListView list, int textId, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter, so the click only acts if the listener sits on
            // the row view itself.
            View v = list.getAdapter().getView(i, null, list);
            if (text(v, textId).equals(label)) {
                v.performClick();
                return;
            }
        }
        fail("no " + label + " in the list");
    }

    /** Opens the start or end time list of a session and picks a time from the server's list. */
    private static void pickTime(ActivityScheduleTimings s, int session, int field, String label) {
        // The previous dialog is kept so the wait recognises the new time list, which is loaded
        // from the server.
        Dialog before = ShadowDialog.getLatestDialog();
        row(s, session).findViewById(field).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.inputcountrylists) != null);
        clickLabel(ShadowDialog.getLatestDialog().findViewById(R.id.inputcountrylists), R.id.inputName, label);
    }

    /** Waits until the screen shows the given number of sessions and slot length. */
    private static void waitForDay(ActivityScheduleTimings s, int sessions, String slot) {
        // The slot label puts the number and "Mins" on two lines, for example "30\nMins".
        waitFor(() -> ((LinearLayout) s.findViewById(R.id.ll_schedule_time)).getChildCount() == sessions
                && text(s, R.id.tv_slottime).equals(slot));
    }

    /** Saves, then waits for the toast and for the sessions the screen loads again. */
    private static void save(ActivityScheduleTimings s) {
        ShadowToast.reset();
        // Saving reloads the sessions and rebuilds the rows, so a different view at index 0 shows
        // that the reload has finished.
        View before = row(s, 0);
        s.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Schedule saved".equals(ShadowToast.getTextOfLatestToast()) && row(s, 0) != before);
    }

    private static void chooseSlot(ActivityScheduleTimings s, String label) {
        // The slot list uses its own ids, and its labels carry no space, as in "20Mins".
        s.findViewById(R.id.tv_slottime).performClick();
        clickLabel(ShadowDialog.getLatestDialog().findViewById(R.id.lv_timeslots), R.id.tv_slot, label);
    }

    @Test
    public void sessionsSavedForDaysLoadAgainAndPatientsSeeTheirTokens() throws Exception {
        ActivityScheduleTimings s = openAsNewDoctor();
        // A new doctor starts with no sessions and a 30 minute slot.
        waitForDay(s, 0, "30\nMins");
        chooseSlot(s, "20Mins");
        waitForDay(s, 0, "20\nMins");
        s.findViewById(R.id.tv_addmore).performClick();
        pickTime(s, 0, R.id.tv_starttime, "9:00 AM");
        pickTime(s, 0, R.id.tv_endtime, "10:00 AM");
        // 9:00 to 10:00 AM is 60 minutes, which gives 3 slots of 20 minutes.
        assertEquals("3", text(row(s, 0), R.id.tv_slots));
        s.findViewById(R.id.tv_addmore).performClick();
        pickTime(s, 1, R.id.tv_starttime, "2:00 PM");
        pickTime(s, 1, R.id.tv_endtime, "3:20 PM");
        // 2:00 to 3:20 PM is 80 minutes, which gives 4 slots of 20 minutes.
        assertEquals("4", text(row(s, 1), R.id.tv_slots));

        RecyclerView days = s.rvWeekDays;
        // Positions 1 to 6 are checked; position 0 is the day being edited, and position 6 is read
        // back later as Saturday.
        for (int i = 1; i < 7; i++) {
            ((CheckBox) days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_weekday)).setChecked(true);
        }
        save(s);
        waitForDay(s, 2, "20\nMins");

        // A freshly created screen must load the same two sessions and slot length from the
        // server.
        ActivityScheduleTimings again = Robolectric.buildActivity(ActivityScheduleTimings.class).setup().get();
        waitForDay(again, 2, "20\nMins");
        assertEquals("9:00 AM", text(row(again, 0), R.id.tv_starttime));
        assertEquals("10:00 AM", text(row(again, 0), R.id.tv_endtime));
        assertEquals("3", text(row(again, 0), R.id.tv_slots));
        assertEquals("3:20 PM", text(row(again, 1), R.id.tv_endtime));
        CheckBox saturday = again.rvWeekDays.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.cb_weekday);
        assertTrue(saturday.isChecked());

        // Read while the doctor is still signed in, before the patient login.
        String doctorId = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), "USERID");
        TestSupport.login("maya@example.com", "patient123");
        ActivityDoctorProfile profile = Robolectric.buildActivity(ActivityDoctorProfile.class,
                new Intent().putExtra("DOCTORID", doctorId)).setup().get();
        waitFor(() -> profile.findViewById(R.id.tv_doctorname) != null);
        profile.findViewById(R.id.tv_bookapnt).performClick();
        TimeAndDateActivity booking = next(profile, TimeAndDateActivity.class);
        RecyclerView sessions = booking.findViewById(R.id.timeRecycler);
        // The sessions were copied to all seven days, so whichever day the booking screen opens on
        // has both of them.
        waitFor(() -> sessions.getAdapter() != null && sessions.getChildCount() == 2);
        // Booking shows zero-padded times, unlike the picker's "9:00 AM"; the token counts match
        // the 3 and 4 slots counted earlier.
        assertEquals("09:00 AM - 10:00 AM", text(sessions.getChildAt(0), R.id.ctv_time));
        assertEquals(3, ((RecyclerView) sessions.getChildAt(0).findViewById(R.id.rv_tokens)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) sessions.getChildAt(1).findViewById(R.id.rv_tokens)).getAdapter().getItemCount());
    }

    @Test
    public void unfinishedSessionsAreRefusedAndEachDayKeepsItsSlotLength() throws Exception {
        ActivityScheduleTimings s = openAsNewDoctor();
        // The first tap adds an empty session; the second is refused because that session has no
        // times yet.
        click(s, R.id.tv_addmore);
        s.findViewById(R.id.tv_addmore).performClick();
        assertEquals("Please choose the start and end time of the last session", ShadowToast.getTextOfLatestToast());
        Dialog before = ShadowDialog.getLatestDialog();
        row(s, 0).findViewById(R.id.tv_endtime).performClick();
        // An end time cannot be chosen before a start time, and no dialog opens.
        assertEquals("Please choose the start time first", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        pickTime(s, 0, R.id.tv_starttime, "9:00 AM");
        // A start alone does not finish the session either
        ShadowToast.reset();
        s.findViewById(R.id.tv_addmore).performClick();
        assertEquals("Please choose the start and end time of the last session", ShadowToast.getTextOfLatestToast());
        // The refused tap left a single session.
        assertEquals(1, ((LinearLayout) s.findViewById(R.id.ll_schedule_time)).getChildCount());
        pickTime(s, 0, R.id.tv_endtime, "10:00 AM");
        // 9:00 to 10:00 AM at the default 30 minutes gives 2 slots.
        assertEquals("2", text(row(s, 0), R.id.tv_slots));
        save(s);
        // Sunday is saved with one session at 30 minutes.
        waitForDay(s, 1, "30\nMins");

        // Monday: no sessions yet, so a new slot length applies at once
        s.dayRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dayTitle).performClick();
        waitForDay(s, 0, "30\nMins");
        chooseSlot(s, "45Mins");
        s.findViewById(R.id.tv_addmore).performClick();
        pickTime(s, 0, R.id.tv_starttime, "9:00 AM");
        pickTime(s, 0, R.id.tv_endtime, "10:30 AM");
        // 9:00 to 10:30 AM is 90 minutes, which gives 2 slots of 45 minutes.
        assertEquals("2", text(row(s, 0), R.id.tv_slots));
        save(s);
        waitForDay(s, 1, "45\nMins");

        // Back on Sunday, its own 30 minute length and its 2 slots are unchanged by Monday's 45.
        s.dayRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dayTitle).performClick();
        waitForDay(s, 1, "30\nMins");
        assertEquals("2", text(row(s, 0), R.id.tv_slots));

        // With sessions present a new slot length asks first, then clears them
        chooseSlot(s, "15Mins");
        // Confirming the question clears Sunday's session and applies 15 minutes.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForDay(s, 0, "15\nMins");
    }

    @Test
    public void aReusedWeekdayRowShowsAndChangesOnlyItsOwnDay() throws Exception {
        ActivityScheduleTimings s = openAsNewDoctor();
        DoctorWeekDayAdapter days = s.weekDayAdapter;
        // A holder is created outside the list and bound to several positions, the way a recycled
        // row would be.
        DoctorWeekDayAdapter.ViewHolder holder = days.onCreateViewHolder(s.rvWeekDays, 0);
        // Wednesday, then the same row reused for Sunday, the day shown (checked and disabled)
        days.onBindViewHolder(holder, 3);
        days.onBindViewHolder(holder, 0);
        // Binding Sunday after Wednesday records no selection, so neither binding added a day.
        assertTrue(days.selectedDays.isEmpty());
        // And reused for Wednesday again: unchecked and free to check
        days.onBindViewHolder(holder, 3);
        assertFalse(holder.cbWeekday.isChecked());
        assertTrue(holder.cbWeekday.isEnabled());
        holder.cbWeekday.performClick();
        // Checking the row at position 3 records the value 4, one more than its position.
        assertEquals("[4]", days.selectedDays.toString());
    }

    @Test
    public void tokensAreTheSpanInWholeSlots() {
        // Only the token calculation is used, with the slot length set by hand in timeSlot.
        ActivityScheduleTimings s = Robolectric.buildActivity(ActivityScheduleTimings.class).setup().get();
        DAOSessionSlots.ScheduleList session = new DAOSessionSlots.ScheduleList();
        s.timeSlot = "30";
        s.calculateTotalApntSlots("9:00 AM", "11:30 AM", session);
        // 9:00 to 11:30 AM is 150 minutes, and 150 / 30 gives 5.
        assertEquals("5", session.getToken());
        s.timeSlot = "1";
        s.calculateTotalApntSlots("11:00 AM", "1:00 PM", session);
        // The span crosses noon and is 120 minutes; the expected 2 shows that a slot value of "1"
        // counts as one hour.
        assertEquals("2", session.getToken());
        s.timeSlot = "45";
        s.calculateTotalApntSlots("9:00 AM", "10:30 AM", session);
        // 9:00 to 10:30 AM is 90 minutes, and 90 / 45 gives 2.
        assertEquals("2", session.getToken());
        // The token is cleared so it can be shown to stay untouched: 60 minutes do not divide into
        // 45 minute slots, so only a toast results.
        session.setToken("");
        s.calculateTotalApntSlots("9:00 AM", "10:00 AM", session);
        assertEquals("", session.getToken());
        assertEquals("The session length must divide into 45 minute slots", ShadowToast.getTextOfLatestToast());
    }
}
