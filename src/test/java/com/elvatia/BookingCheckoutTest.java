/*
 * Drives the booking path in Robolectric against the stub server: doctor profile, time slot
 * screen, checkout with fee breakdown, coupons and offers, choice of appointment and payment type,
 * and the success screen, then cross-checks server state through the API. The static helpers
 * chain: slots opens a profile and picks a day, freeToken asks the server for a free token, tap
 * selects it on screen, and checkout combines them and waits for the fees. Each doctor and day
 * pair is used by a single test, so one test's bookings cannot take a token another test expects
 * free. Each test first creates a fresh patient through newPatient.
 */
package com.elvatia;

import static com.elvatia.BookingSearchTest.answered;
import static com.elvatia.BookingSearchTest.login;
import static com.elvatia.BookingSearchTest.newPatient;
import static com.elvatia.BookingSearchTest.texts;
import static com.elvatia.TestSupport.api;
import static com.elvatia.TestSupport.click;
import static com.elvatia.TestSupport.text;
import static com.elvatia.TestSupport.waitFor;
import static com.elvatia.TestSupport.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.adapter.TimeAndDoctorAdapter;
import com.elvatia.model.DAOAppointmentLsit;
import com.elvatia.model.DAOAppointmentSlots;
import com.elvatia.model.DAOBilling;
import com.elvatia.timeanddate.CheckOutActivity;
import com.elvatia.timeanddate.TimeAndDateActivity;
import com.elvatia.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Time slots, checkout (fees, coupons, offers, appointment type, payment) and the booking result, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingCheckoutTest {

    // Seed doctors: Nina Shah (Paid 40, online and clinic), Grace Kim (Custom Price 90, clinic only),
    // Kiran Das (Free, online only), Ann Lee (cardiology, Paid 50); all see patients every day.
    private static final String NINA = "9", GRACE = "11", KIRAN = "20", ANN = "3";

    @BeforeClass
    public static void startServer() {
        // Starts the stub server once for the whole class.
        TestSupport.server();
    }

    /** The time slot screen of a doctor, reached from the doctor's profile, on today + days. */
    static TimeAndDateActivity slots(String doctorId, int days) {
        // The profile is built with only the doctor id extra. Waiting for both tabs makes sure the
        // doctor's data has loaded before the book button is tapped.
        ActivityDoctorProfile profile = Robolectric.buildActivity(ActivityDoctorProfile.class,
                new Intent().putExtra("DOCTORID", doctorId)).setup().get();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        profile.findViewById(R.id.tv_bookapnt).performClick();
        TimeAndDateActivity slots = waitForNext(profile, TimeAndDateActivity.class);
        RecyclerView sessions = slots.findViewById(R.id.timeRecycler);
        waitFor(() -> sessions.getAdapter() != null);
        // The current adapter is kept so that the reload for the picked day can be detected:
        // picking a date installs a new adapter, and the identity check below waits for it.
        RecyclerView.Adapter<?> today = sessions.getAdapter();
        ((ViewGroup) ((ViewGroup) slots.findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(days).performClick();
        waitFor(() -> sessions.getAdapter() != today);
        shadowOf(Looper.getMainLooper()).idle();
        return slots;
    }

    /** The first token of the day that the server offers as free: {session index, token index, start time}. */
    static Object[] freeToken(String doctorId, int days) throws Exception {
        // Asks the server directly with the same time zone and ISO date (yyyy-MM-dd) the screen
        // uses. Session and token indexes therefore follow the server's order, and tap relies on
        // that order.
        List<DAOAppointmentSlots.Datum> day = api().postGetToken(AppUtils.getTimeZone(), doctorId,
                LocalDate.now().plusDays(days).toString()).execute().body().getData();
        for (int s = 0; s < day.size(); s++) {
            for (int t = 0; t < day.get(s).getTokenDetails().size(); t++) {
                if (day.get(s).getTokenDetails().get(t).getTokenType().equals("0")) {
                    // Returns boxed session and token indexes plus the start text. tap casts the
                    // first two back to Integer.
                    return new Object[]{s, t, day.get(s).getTokenDetails().get(t).getTokenStartTime()};
                }
            }
        }
        throw new AssertionError("no free token");
    }

    /** Taps a token on the time slot screen, scrolling it into view; checks it shows the given start. */
    static void tap(TimeAndDateActivity slots, Object[] token) {
        RecyclerView sessions = slots.findViewById(R.id.timeRecycler);
        // Scrolls and idles first, because findViewHolderForAdapterPosition returns null for a row
        // that is not bound on screen.
        sessions.scrollToPosition((Integer) token[0]);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tokens = sessions.findViewHolderForAdapterPosition((Integer) token[0]).itemView.findViewById(R.id.rv_tokens);
        // Comparing the shown start time with the server's proves that index t on screen is the
        // same token the server called free before it is clicked.
        assertEquals("Time: " + token[2], texts(tokens, R.id.ctv_time).get((Integer) token[1]));
        click(tokens.findViewHolderForAdapterPosition((Integer) token[1]).itemView, R.id.ll_token);
    }

    /** The checkout screen for the first free token of a doctor's day, with the fees loaded. */
    static CheckOutActivity checkout(String doctorId, int days) throws Exception {
        TimeAndDateActivity slots = slots(doctorId, days);
        tap(slots, freeToken(doctorId, days));
        // Next on the time slot screen leads to checkout for a paid doctor. answered waits for the
        // fee request, so the amounts can be read at once.
        slots.findViewById(R.id.btn_next).performClick();
        CheckOutActivity checkout = waitForNext(slots, CheckOutActivity.class);
        answered();
        return checkout;
    }

    /** Types a coupon code and taps apply; waits for the server when a code was typed. */
    static void coupon(CheckOutActivity checkout, String code) {
        ((TextView) checkout.findViewById(R.id.tv_coupon_code)).setText(code);
        checkout.findViewById(R.id.bt_apply).performClick();
        // An empty code is refused locally with a toast and never reaches the server, so there is
        // no reply to wait for.
        if (!code.isEmpty()) answered();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The doctor names of the caller's bills (paid bookings), as the billing screen loads them. */
    static List<String> bills() throws Exception {
        List<String> names = new ArrayList<>();
        // Sends the same arguments as the billing screen. A reply with no data gives an empty list
        // instead of a null pointer.
        DAOBilling bills = api().postBillingList("", "25", "1").execute().body();
        if (bills.getData() != null) {
            for (DAOBilling.BillingList b : bills.getData().getBillingList()) names.add(b.getDoctorName());
        }
        return names;
    }

    /** "first last date start" of the caller's appointments, as the appointment screens load them. */
    static List<String> appointments() throws Exception {
        List<String> rows = new ArrayList<>();
        DAOAppointmentLsit list = api().postAppointmentList(AppUtils.getTimeZone(), "", "", "25", "1", "").execute().body();
        if (list.getData() != null) {
            for (DAOAppointmentLsit.AppointmentsList a : list.getData().getAppointmentsList()) {
                // Builds rows in the same "name date start" form the tests compose from LocalDate
                // and the token's start text, so contains checks can match them exactly.
                rows.add(a.getFirstName() + " " + a.getLastName() + " " + a.getDate() + " " + a.getStartTime());
            }
        }
        return rows;
    }

    @Test
    public void freeDoctorBooksAtOnceThenTokenIsBlockedAndAppointmentIsListedForBoth() throws Exception {
        newPatient("Ada");
        TimeAndDateActivity slots = slots(KIRAN, 20);
        // A free doctor's screen says Book Appointment and books straight from here, with no
        // checkout step.
        assertEquals("Book Appointment", text(slots, R.id.btn_next));
        slots.findViewById(R.id.btn_next).performClick();
        // Without a chosen token the button only shows the select-slot toast.
        assertEquals(slots.getString(R.string.txt_select_slot), ShadowToast.getTextOfLatestToast());
        RecyclerView sessions = slots.findViewById(R.id.timeRecycler);
        assertEquals(List.of("10:00 AM - 12:00 PM"), texts(sessions, R.id.ctv_time));

        Object[] token = freeToken(KIRAN, 20);
        tap(slots, token);
        slots.findViewById(R.id.btn_next).performClick();
        AppointmentSuccessActivity success = waitForNext(slots, AppointmentSuccessActivity.class);
        // The date part is ISO from LocalDate, which matches what the success screen and the
        // appointment list show for this booking.
        String when = LocalDate.now().plusDays(20) + " " + token[2];
        assertEquals("Doctor: Dr. Kiran Das", text(success, R.id.ctv_doctorname));
        assertEquals(when, text(success, R.id.ctv_date));
        assertTrue(appointments().contains("Kiran Das " + when));

        newPatient("Bea");
        TimeAndDateActivity other = slots(KIRAN, 20);
        // A second patient taps the same token after it was booked. The adapter keeps startTime
        // empty, so Next again only asks for a slot and starts nothing.
        tap(other, token);
        assertEquals("", ((TimeAndDoctorAdapter) ((RecyclerView) other.findViewById(R.id.timeRecycler)).getAdapter()).startTime);
        other.findViewById(R.id.btn_next).performClick();
        assertEquals(other.getString(R.string.txt_select_slot), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());

        // Logging in as the doctor shows the first patient's booking in the doctor's own
        // appointment list.
        login("kiran.das@example.com", "doctor123");
        assertTrue(appointments().contains("Ada Test " + when));
    }

    @Test
    public void checkoutShowsFeesAppliesCouponsListsOffersAndPaysAtClinic() throws Exception {
        newPatient("Cy");
        CheckOutActivity checkout = checkout(NINA, 21);
        // Nothing is booked before an appointment type and a payment are chosen.
        assertFalse(checkout.findViewById(R.id.btn_bookapnt).isShown());
        // The amounts fit 5% tax and a 2% transaction charge on the fee: 40 + 2 + 0.8 = 42.8.
        assertEquals("$40", text(checkout, R.id.ctv_hourlyrate));
        assertEquals("$2", text(checkout, R.id.ctv_taxamount));
        assertEquals("$0.8", text(checkout, R.id.ctv_transaction));
        assertEquals("$42.8", text(checkout, R.id.ctv_total_amount));

        coupon(checkout, "");
        assertEquals("Enter coupon code", ShadowToast.getTextOfLatestToast());
        coupon(checkout, "NOPE");
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        coupon(checkout, "SAVE20");
        assertEquals("Discount (20%)", text(checkout, R.id.tv_discount));
        assertEquals("$8", text(checkout, R.id.ctv_discount));
        // With 20% off, the fee is 40 − 8 = 32. Tax and charge then follow the reduced fee: 32 +
        // 1.6 + 0.64 = 34.24.
        assertEquals("$34.24", text(checkout, R.id.ctv_total_amount));

        checkout.findViewById(R.id.cftv_view_all_offer).performClick();
        MyCouponListActivity offers = waitForNext(checkout, MyCouponListActivity.class);
        RecyclerView offerList = offers.findViewById(R.id.rv_couponlist);
        waitFor(() -> offerList.getAdapter() != null);
        // The offers screen lists every coupon for the role, including ones that do not fit this
        // doctor.
        assertEquals(List.of("20% off any consultation", "A free consultation", "10% off cardiology consultations"),
                texts(offerList, R.id.tv_coupon_desc));

        assertTrue(checkout.findViewById(R.id.rbAppointmentOnline).isShown());
        // Choosing the appointment type reveals the payment options, and the book button appears
        // only after a payment type is picked.
        checkout.findViewById(R.id.rbAppointmentClinic).performClick();
        assertTrue(checkout.findViewById(R.id.rbPaymentOnline).isShown());
        checkout.findViewById(R.id.rbPaymentClinic).performClick();
        checkout.findViewById(R.id.btn_bookapnt).performClick();
        AppointmentSuccessActivity success = waitForNext(checkout, AppointmentSuccessActivity.class);
        assertEquals("Doctor: Dr. Nina Shah", text(success, R.id.ctv_doctorname));
        // Paying at the clinic still produces a bill for the booking.
        assertEquals(List.of("Nina Shah"), bills());
    }

    @Test
    public void fullCouponBooksAClinicOnlyDoctorFree() throws Exception {
        newPatient("Dee");
        CheckOutActivity checkout = checkout(GRACE, 24);
        // This doctor offers clinic visits only, so the online type is gone. The total is 90 + 4.5
        // + 1.8 = 96.3.
        assertEquals(View.GONE, checkout.findViewById(R.id.rbAppointmentOnline).getVisibility());
        assertTrue(checkout.findViewById(R.id.rbAppointmentClinic).isShown());
        assertEquals("$96.3", text(checkout, R.id.ctv_total_amount));

        // A coupon that brings the total to zero hides both type choices, and booking goes through
        // without them.
        coupon(checkout, "FREECARE");
        assertEquals("$0", text(checkout, R.id.ctv_total_amount));
        assertFalse(checkout.findViewById(R.id.layoutAppointmentTypes).isShown());
        assertFalse(checkout.findViewById(R.id.layoutPaymentTypes).isShown());
        checkout.findViewById(R.id.btn_bookapnt).performClick();
        waitForNext(checkout, AppointmentSuccessActivity.class);
        // A free booking makes an appointment but no bill.
        assertEquals(List.of(), bills());
        assertEquals(1, appointments().size());
    }

    @Test
    public void payOnlineOpensRazorpayAndBooksOnlyOnceThePaymentIsConfirmed() throws Exception {
        newPatient("Eve");
        CheckOutActivity checkout = checkout(NINA, 22);
        checkout.findViewById(R.id.rbAppointmentOnline).performClick();
        // Online appointments hide the clinic payment option, so only online payment is possible.
        assertFalse(checkout.findViewById(R.id.rbPaymentClinic).isShown());
        click(checkout, R.id.rbPaymentOnline);
        // Choosing online payment starts the payment SDK's checkout activity at once. Its options
        // JSON carries the currency.
        Intent razorpay = shadowOf(checkout).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", razorpay.getComponent().getClassName());
        assertTrue(razorpay.getStringExtra("OPTIONS").contains("\"currency\":\"USD\""));
        // Nothing is booked while the payment is open.
        assertEquals(List.of(), appointments());

        // The SDK's success callback is called directly. The booking is made only then, and it
        // leaves a bill.
        checkout.onPaymentSuccess("pay_test_0001");
        waitForNext(checkout, AppointmentSuccessActivity.class);
        assertEquals(List.of("Nina Shah"), bills());
    }

    @Test
    public void bookedTokenCannotBeBookedTwice() throws Exception {
        String late = newPatient("Fay");
        // The first patient opens checkout but does not book. Opening a new patient switches the
        // session, so both screens show the same token that was still free when each one loaded.
        CheckOutActivity second = checkout(NINA, 23);
        newPatient("Gus");
        CheckOutActivity first = checkout(NINA, 23);
        assertEquals(text(second, R.id.ctv_time), text(first, R.id.ctv_time));
        first.findViewById(R.id.rbAppointmentClinic).performClick();
        first.findViewById(R.id.rbPaymentClinic).performClick();
        first.findViewById(R.id.btn_bookapnt).performClick();
        waitForNext(first, AppointmentSuccessActivity.class);

        // Switches the session back to the first patient before booking on that patient's older
        // screen.
        login(late, "patient123");
        second.findViewById(R.id.rbAppointmentClinic).performClick();
        second.findViewById(R.id.rbPaymentClinic).performClick();
        second.findViewById(R.id.btn_bookapnt).performClick();
        answered();
        // The server refuses the taken token. The screen stays put and this patient ends with no
        // appointments.
        assertEquals("This token is already booked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(List.of(), appointments());
    }

    @Test
    public void couponTakesItsPercentageOffTheFeeOnlyForItsSpeciality() throws Exception {
        newPatient("Hal");
        CheckOutActivity ann = checkout(ANN, 25);
        coupon(ann, "HEART10");
        assertEquals("Discount (10%)", text(ann, R.id.tv_discount));
        assertEquals("$5", text(ann, R.id.ctv_discount));
        // 10% of 50 is 5, so 45 + 2.25 + 0.9 = 48.15. Removing the coupon asks the server again
        // and restores 53.5 and the plain label.
        assertEquals("$48.15", text(ann, R.id.ctv_total_amount));
        ann.findViewById(R.id.iv_remove_coupon).performClick();
        answered();
        assertEquals("$53.5", text(ann, R.id.ctv_total_amount));
        assertEquals("Discount", text(ann, R.id.tv_discount));

        CheckOutActivity nina = checkout(NINA, 25);
        coupon(nina, "HEART10");
        // The cardiology-only coupon is refused for a doctor of another speciality, and the total
        // stays at the undiscounted 42.8.
        assertEquals("This coupon is not valid for this doctor", ShadowToast.getTextOfLatestToast());
        assertEquals("$42.8", text(nina, R.id.ctv_total_amount));
    }

    @Test
    public void sessionRowShowsTokensAgainAfterShowingASessionWithout() {
        // An adapter-only check needing no server: session 1 has no tokens and session 2 has one.
        List<DAOAppointmentSlots.Datum> day = new Gson().fromJson("[{\"session\":\"1\",\"token_details\":[]},"
                + "{\"session\":\"2\",\"token_details\":[{\"token_no\":\"1\"}]}]",
                new TypeToken<List<DAOAppointmentSlots.Datum>>() {}.getType());
        TimeAndDoctorAdapter adapter = new TimeAndDoctorAdapter(RuntimeEnvironment.getApplication(), day);
        // Binds both sessions into one holder, as a recycled row would be. Showing the empty
        // session must not leave the token list hidden for the next one.
        TimeAndDoctorAdapter.TokenViewHolder row = adapter.onCreateViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rv_tokens).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ctv_noslots).getVisibility());
    }

    @Test
    public void slotsOfAPickedDateLoadWhateverDigitsTheLocaleWrites() throws Exception {
        newPatient("Ike");
        Locale before = Locale.getDefault();
        // Switches the default locale so that locale-formatted numbers use that locale's digits.
        // The slots for the picked day must still load the same session. The finally block
        // restores the default so later tests are not affected.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertEquals(List.of("10:00 AM - 12:00 PM"), texts(slots(KIRAN, 26).findViewById(R.id.timeRecycler), R.id.ctv_time));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void appointmentTypesShowAgainOnceAFullCouponIsReplacedOrRemoved() throws Exception {
        newPatient("Jo");
        CheckOutActivity checkout = checkout(GRACE, 26);
        // A full coupon hides the types. Replacing it with a partial coupon, or removing it, must
        // show them again and let booking go ahead.
        coupon(checkout, "FREECARE");
        coupon(checkout, "SAVE20");
        assertTrue(checkout.findViewById(R.id.rbAppointmentClinic).isShown());
        coupon(checkout, "FREECARE");
        checkout.findViewById(R.id.iv_remove_coupon).performClick();
        answered();
        assertTrue(checkout.findViewById(R.id.rbAppointmentClinic).isShown());
        checkout.findViewById(R.id.rbAppointmentClinic).performClick();
        checkout.findViewById(R.id.rbPaymentClinic).performClick();
        assertTrue(checkout.findViewById(R.id.btn_bookapnt).isShown());
    }

    @Test
    public void offersKeepTheRolesCouponsWhenRecreated() throws Exception {
        newPatient("Kay");
        // Built directly without going through checkout. recreate rebuilds the activity as a
        // configuration change does, and the new instance must load the same coupon list for the
        // patient role.
        ActivityController<MyCouponListActivity> offers = Robolectric.buildActivity(MyCouponListActivity.class).setup();
        waitFor(() -> ((RecyclerView) offers.get().findViewById(R.id.rv_couponlist)).getAdapter() != null);
        offers.recreate();
        RecyclerView list = offers.get().findViewById(R.id.rv_couponlist);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("20% off any consultation", "A free consultation", "10% off cardiology consultations"),
                texts(list, R.id.tv_coupon_desc));
    }
}
