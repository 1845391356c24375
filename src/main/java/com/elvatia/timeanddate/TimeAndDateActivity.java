/*
 * Lets a user pick a day and a time slot for a doctor, and then either books the slot directly or
 * passes everything on to CheckOutActivity. onCreate reads the doctor's details from the launching
 * intent and calls uiInit, which builds a horizontal calendar starting today and sets currendate;
 * it then fetches slots for that date. Each date tap updates currendate and fetches again. Slot
 * results arrive in onSuccess under the tag APPOINTMENTSLOTS and replace the list's adapter, whose
 * startTime, endTime, session and token fields hold the chosen slot. The next button reads those
 * fields: for a Free doctor it sends a booking request tagged BOOKAPNT, and for Paid or Custom
 * Price it starts checkout.
 */
package com.elvatia.timeanddate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.AppointmentSuccessActivity;
import com.elvatia.R;
import com.elvatia.adapter.TimeAndDoctorAdapter;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOAppointmentSlots;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;

public class TimeAndDateActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * Doctor details copied from the launching intent's extras; doctorID goes into every request,
     * and all of these fields are forwarded unchanged to checkout for a paid booking.
     */
    public String doctorID = "";

    /**
     * Decides what the next button does once a slot is chosen. Free books here, Paid and Custom
     * Price go to checkout, and any other value makes the button do nothing.
     */
    public String doctorPriceType = "";
    public String doctorAmount = "";
    public String doctorName = "";
    public String doctorProImg = "";
    public String doctorRating = "";
    public String doctorRatingCount = "";
    public String doctorLoc = "";
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    /**
     * Rebuilt on every slot response, so replacing it also drops whatever slot was picked in the
     * previous adapter.
     */
    TimeAndDoctorAdapter timeAndDoctorAdapter;
    int day, month, year;
    public String currency = "";
    /**
     * Selected date as yyyy-MM-dd; it starts as today and is sent with every slot and booking
     * request and forwarded to checkout.
     */
    String currendate = "";
    private Context context;
    @BindView(R.id.tv_no_records_found)
    TextView tvNoRecordsFound;
    @BindView(R.id.btn_next)
    Button btnNext;
    HorizontalCalendarView calendarView;
    private RecyclerView timeRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragement_book_datetime);
        ButterKnife.bind(this);
        setSupportActionBar(tbToolbar);

        // getStringExtra returns null for a missing extra, so each empty default here is replaced
        // by null when its key is absent.
        doctorID = getIntent().getStringExtra("DOCTORID");
        doctorPriceType = getIntent().getStringExtra("DOCTORPRICETYPE");
        doctorAmount = getIntent().getStringExtra("DOCTORAMOUNT");
        doctorName = getIntent().getStringExtra("DOCTORNAME");
        doctorProImg = getIntent().getStringExtra("DOCTORPROIMG");
        doctorRating = getIntent().getStringExtra("DOCTORRATING");
        doctorRatingCount = getIntent().getStringExtra("DOCTORRATINGCOUNT");
        doctorLoc = getIntent().getStringExtra("DOCTORLOCATION");
        currency = getIntent().getStringExtra("CURRENCY");
        // uiInit has to run before getApntSlots because it sets currendate to today's date; before
        // that, currendate is empty.
        uiInit();
        // For a free doctor the button shows the book-appointment label, because pressing it books
        // at once instead of opening checkout.
        if (doctorPriceType.equalsIgnoreCase("Free")) {
            btnNext.setText(AppUtils.getCommonData(TimeAndDateActivity.this).getBtnBookAppointment());
        }
        // Loads today's slots using the currendate set by uiInit.
        getApntSlots();

    }



    /**
     * Sets up the vertical slot list and the calendar, and primes currendate with today's date.
     */
    private void uiInit() {
        calendarView = findViewById(R.id.calendarView);
        timeRecycler = findViewById(R.id.timeRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        timeRecycler.setLayoutManager(linearLayoutManager);
        //HorizontalCalender
        final Calendar startDate = Calendar.getInstance();
        // Today's day, month and year. The month is zero-based, so January is 0.
        day = Calendar.getInstance().get(Calendar.DATE);
        month = Calendar.getInstance().get(Calendar.MONTH);
        year =  Calendar.getInstance().get(Calendar.YEAR);

        // Calendar months are zero-based, hence the +1. The value is zero-padded in Latin digits,
        // like the dates picked in the listener: month index 2 and day 5 give "...-03-05".
        currendate = String.format(Locale.US, "%d-%02d-%02d", year, month+1, day);
        // Moves startDate to today's date while keeping its current time of day.
        startDate.set(year,month,day);

        // The selectable range runs from today to the same day one year later, so earlier dates
        // cannot be picked.
        final Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        // Shows five dates at a time, each with month and year on top, the day number in the
        // middle and the short weekday name below, and starts with today selected.
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .mode(HorizontalCalendar.Mode.DAYS)
                .datesNumberOnScreen(5)
                .configure()
                .formatBottomText("EEE")
                .formatMiddleText("dd")
                .formatTopText("MMM yyyy")
                .showBottomText(true)
                .textSize (10, 10f, 10)
                .end()
                .defaultSelectedDate(startDate)
                .build();

        // Add Listener
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            // Each tap on a date rebuilds currendate and fetches the slot list for that date.
            @Override
            public void onDateSelected(Calendar date, int position) {
                // The date is built unpadded and then reparsed to pad it, so "2024-3-5" becomes
                // "2024-03-05", in Latin digits whatever the device's locale. If parsing fails, the
                // unpadded form is kept.
                currendate = date.get(Calendar.YEAR)+"-"+(date.get(Calendar.MONTH)+1)+"-"+date.get(Calendar.DATE);
                try {
                    currendate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).
                            format(new SimpleDateFormat("yyyy-M-d", Locale.US)
                                    .parse(currendate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // This runs after currendate is updated, so the request uses the newly picked
                // date.
                getApntSlots();
            }

            @Override
            public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {

            }

            // Long clicks are reported as handled and do nothing else.
            @Override
            public boolean onDateLongClicked(Calendar date, int position) {
                return true;
            }
        });


    }

    /**
     * Requests the slots of doctorID on currendate in the device's time zone, tagged
     * APPOINTMENTSLOTS so that onSuccess can recognise the reply. Without a network, only a toast
     * is shown and the current list stays.
     */
    private void getApntSlots() {
        if (AppUtils.isNetworkAvailable(TimeAndDateActivity.this)) {
            // Any open dialog is cleared first, so repeated date taps do not stack progress
            // dialogs.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(TimeAndDateActivity.this, null, null);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        try {
            Call<DAOAppointmentSlots> slotsCall = apiInterface.postGetToken(AppUtils.getTimeZone(),doctorID,currendate);
            RetrofitHandler.executeRetrofit(TimeAndDateActivity.this, slotsCall, "APPOINTMENTSLOTS", this, false);
        } catch (Exception e) {
            // If creating or sending the call throws, the progress dialog is closed here and the
            // list stays as it was.
            ProgressDlg.dismissProgressDialog();
            e.printStackTrace();
        }
        }else{
            AppUtils.showToast(TimeAndDateActivity.this, AppUtils.getCommonData(TimeAndDateActivity.this).getLblEnableInternet());
        }
    }

    /**
     * Both failure callbacks only close the progress dialog; the slot list and currendate keep
     * their values.
     */
    @Override
    public void onRequestFailure(Object t, boolean isLoadMore, String reqTag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object t, boolean isLoadMore, String reqTag) {
        ProgressDlg.dismissProgressDialog();
    }

    /**
     * Handles replies to both requests, telling them apart by the tag passed to executeRetrofit.
     */
    @Override
    public void onSuccess(Object mObject, boolean isLoadMore, String reqTag) {
        switch (reqTag) {
            case "APPOINTMENTSLOTS":
                DAOAppointmentSlots appointmentSlots = (DAOAppointmentSlots) mObject;
                // With no slots, an empty adapter still replaces the old one, so slots from an
                // earlier date do not stay on screen; the server's message is shown instead.
                if (appointmentSlots.getData().size()>0) {
                    timeAndDoctorAdapter = new TimeAndDoctorAdapter(TimeAndDateActivity.this, appointmentSlots.getData());
                    timeRecycler.setAdapter(timeAndDoctorAdapter);

                }else{
                    timeAndDoctorAdapter = new TimeAndDoctorAdapter(TimeAndDateActivity.this, new ArrayList<>());
                    timeRecycler.setAdapter(timeAndDoctorAdapter);
                    Toast.makeText(this, appointmentSlots.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "BOOKAPNT":
                BaseResponse baseResponse = (BaseResponse) mObject;
                // Only a response code of 200 moves on. The success screen starts in a new task
                // with the old task cleared, so Back cannot return to slot picking.
                if(baseResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("200"))
                {
                    Intent successIntent = new Intent(this, AppointmentSuccessActivity.class);
                    successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    successIntent.putExtra("DOCTORNAME", doctorName);
                    // Passes the picked date, a space, and then the chosen slot's start time.
                    successIntent.putExtra("DOCTORTIME", currendate+" "+timeAndDoctorAdapter.startTime);
                    startActivity(successIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * The toolbar's home arrow closes this screen, and the call still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Books the chosen slot right away for a free doctor. It sends Free as the price type and
     * Online as the mode, with the slot's times, token and session taken from the adapter and the
     * remaining fields left empty; the reply comes back to onSuccess under BOOKAPNT.
     */
    public void bookAppointment() {
        if (AppUtils.isNetworkAvailable(TimeAndDateActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(TimeAndDateActivity.this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<BaseResponse> bookingCall = apiInterface.postBookApnt("Free", doctorID, currendate, timeAndDoctorAdapter.startTime, timeAndDoctorAdapter.endTime, timeAndDoctorAdapter.token, timeAndDoctorAdapter.session, AppUtils.getTimeZone(),"","","","","","","Online");
                RetrofitHandler.executeRetrofit(TimeAndDateActivity.this, bookingCall, "BOOKAPNT", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(TimeAndDateActivity.this, AppUtils.getCommonData(TimeAndDateActivity.this).getLblEnableInternet());
        }
    }


    /**
     * Linked to btn_next by the view binding class, which debounces repeated taps.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // No slot list yet or no slot chosen: ask the user to pick one
        if(timeAndDoctorAdapter==null || timeAndDoctorAdapter.session.isEmpty()){
            Toast.makeText(this, R.string.txt_select_slot, Toast.LENGTH_SHORT).show();
        }else if (doctorPriceType.equalsIgnoreCase("Free")) {
            bookAppointment();
        } else if (doctorPriceType.equalsIgnoreCase("Paid") || doctorPriceType.equalsIgnoreCase("Custom Price")) {
            Intent i = new Intent(TimeAndDateActivity.this, CheckOutActivity.class);
            i.putExtra("DOCTORID", doctorID);
            i.putExtra("DOCTORPRICETYPE", doctorPriceType);
            i.putExtra("DOCTORAMOUNT", doctorAmount);
            i.putExtra("DOCTORNAME", doctorName);
            i.putExtra("DOCTORPROIMG", doctorProImg);
            i.putExtra("DOCTORRATING", doctorRating);
            i.putExtra("DOCTORRATINGCOUNT", doctorRatingCount);
            i.putExtra("DOCTORLOCATION", doctorLoc);
            i.putExtra("CURRENCY", currency);
            i.putExtra("STARTTIME", timeAndDoctorAdapter.startTime);
            i.putExtra("ENDTIME", timeAndDoctorAdapter.endTime);
            i.putExtra("SESSION", timeAndDoctorAdapter.session);
            i.putExtra("TOKEN", timeAndDoctorAdapter.token);
            i.putExtra("CURRNETDATE", currendate);
            // The two availability extras are forwarded only when the launching intent carries
            // both of them; if only one is present, neither is passed.
            if (getIntent() != null && getIntent().hasExtra("DOCTOR_AVAILABILITY_ONLINE") && getIntent().hasExtra("DOCTOR_AVAILABILITY_CLINIC")) {
                i.putExtra("DOCTOR_AVAILABILITY_ONLINE", getIntent().getStringExtra("DOCTOR_AVAILABILITY_ONLINE"));
                i.putExtra("DOCTOR_AVAILABILITY_CLINIC", getIntent().getStringExtra("DOCTOR_AVAILABILITY_CLINIC"));
            }
            startActivity(i);
        }
    }


}
