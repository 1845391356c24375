/*
 * Lets the user set up booking sessions for a day, with a chosen slot length and a set of weekdays
 * to share them with. onCreate fills the day lists and calls getSessionSlots. Its GETSESSIONSLOTS
 * reply in onSuccess sets timeSlot, marks the already scheduled weekdays and fills mTimings, which
 * addDynamicViews draws as one row per session. Tapping a start or end time sends a
 * FETCHAVAILABLESLOTS request, and showSessionSlotsDialog lists the reply. A pick in SessionList
 * writes into mTimings at sessionIndex, drops the later sessions and redraws. Saving posts
 * processData() and the selected days, then clears mTimings and loads again.
 */
package com.elvatia.scheduleTimings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOAvailableTimeslots;
import com.elvatia.model.DAOSessionSlots;
import com.elvatia.model.DayModel;
import com.elvatia.model.ScheduleList;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every request goes through RetrofitHandler with this activity as the handler, so all replies
 * come back through the three callbacks and are told apart by their apiTag string.
 */
public class ActivityScheduleTimings extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_addmore)
    CustomTextView tvAddmore;
    @BindView(R.id.ll_schedule_time)
    LinearLayout llScheduleTime;
    @BindView(R.id.ll_add_timings)
    LinearLayout llAddTimings;
    /**
     * Reassigned for every row in addDynamicViews, so after the loop these fields hold the last
     * row's views; listeners that read them see the last row.
     */
    CustomTextView ctvSessionName, ctvStartTime, ctvEndTime, ctvNoOfSlots, editedTimeView;
    ImageView ivDelete;

    public DoctorDayAdapter dayAdapter;
    public DoctorWeekDayAdapter weekDayAdapter;

    @BindView(R.id.tv_slottime)
    CustomTextView tvSlotTime;
    /**
     * Sessions in display order. Row i shows "Session i+1", and each session's start is offered
     * after the previous session's end value.
     */
    public List<DAOSessionSlots.ScheduleList> mTimings = new ArrayList<>();
    /**
     * Fixed day id sent when loading sessions, and put first in the saved day list when it is not
     * already selected.
     */
    public String dayId = "1";
    RecyclerView dayRecycler, rvWeekDays;
    ArrayList<DayModel> dayList = new ArrayList<>();
    ArrayList<DayModel> sessiondayList = new ArrayList<>();
    /**
     * Slot length in minutes, except that "1" means one hour (counted as 60). It starts at 30 and
     * is replaced by the server value on load.
     */
    String timeSlot = "30";
    ArrayList<String> timeslots = new ArrayList<>();
    SessionList listAdapter;
    /**
     * Index into mTimings of the session whose start or end picker is open; SessionList writes the
     * picked time there.
     */
    private int sessionIndex;
    private AlertDialog mSessionSlotsDialog;
    private AlertDialog mTimeSlotsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_timings);
        ButterKnife.bind(this);
        setSupportActionBar(tbToolbar);
        initValues();
        // The slot length chip opens the chooser built from timeslots.
        tvSlotTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSlotsDialog(AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblChooseTimeslots(), timeslots);
            }
        });
        // Called after initValues, because the reply handler uses dayAdapter, sessiondayList and
        // rvWeekDays.
        getSessionSlots();

    }

    private void initValues() {
        dayRecycler = findViewById(R.id.dayRecycler);
        rvWeekDays = findViewById(R.id.rv_weekdays);

        timeslots.add("5");
        timeslots.add("10");
        timeslots.add("15");
        timeslots.add("20");
        timeslots.add("30");
        timeslots.add("45");
        // "1" is the one hour choice; every label and division in this class treats "1" as an
        // hour, not one minute.
        timeslots.add("1");

        // Day ids run from "1" for Sunday to "7" for Saturday; these are the ids matched against
        // the server's list of already scheduled days.
        dayList.add(new DayModel("Sunday", "1", true));
        dayList.add(new DayModel("Monday", "2", false));
        dayList.add(new DayModel("Tuesday", "3", false));
        dayList.add(new DayModel("Wednesday", "4", false));
        dayList.add(new DayModel("Thursday", "5", false));
        dayList.add(new DayModel("Friday", "6", false));
        dayList.add(new DayModel("Saturday", "7", false));

        // addAll copies the references, so both lists share the same DayModel objects, and
        // setSelected on a sessiondayList entry also changes the entry in dayList.
        sessiondayList.addAll(dayList);

        dayAdapter = new DoctorDayAdapter(this, dayList, this);
        dayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dayRecycler.setAdapter(dayAdapter);
    }

    /**
     * Called only after the session reply has set the selected flags in sessiondayList, so the
     * week adapter starts with the scheduled days marked; it gets the day id currently held by
     * dayAdapter.
     */
    public void loadWeekDays() {
        weekDayAdapter = new DoctorWeekDayAdapter(this, sessiondayList, dayAdapter.dayID);
        rvWeekDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvWeekDays.setAdapter(weekDayAdapter);
        rvWeekDays.setVisibility(View.VISIBLE);
    }

    private void addDynamicViews() {
        // Every row is rebuilt from mTimings on each call, so old rows must be removed first or
        // sessions would appear twice.
        llScheduleTime.removeAllViews();

        for (int i = 0; i < mTimings.size(); i++) {
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.list_schedule_timings, null);
            ctvSessionName = v.findViewById(R.id.tv_session);
            ctvStartTime = v.findViewById(R.id.tv_starttime);
            ctvEndTime = v.findViewById(R.id.tv_endtime);
            ctvNoOfSlots = v.findViewById(R.id.tv_slots);
            ivDelete = v.findViewById(R.id.iv_delete);

            // Each row's views are tagged with their session index. rvWeekDays is tagged too, and
            // after the loop it holds the last index.
            ivDelete.setTag(i);
            ctvStartTime.setTag(i);
            ctvEndTime.setTag(i);
            rvWeekDays.setTag(i);

            ctvSessionName.setText("Session "+(i+1));
            ctvStartTime.setText(mTimings.get(i).getStartTimeLabel());
            ctvEndTime.setText(mTimings.get(i).getEndTimeLabel());
            ctvNoOfSlots.setText(mTimings.get(i).getToken());
            // Only the last row shows a delete icon, so a delete always removes the final session
            // and never breaks the chain of start times that follow earlier end times.
            if (i == mTimings.size() - 1) {
                ivDelete.setVisibility(View.VISIBLE);
            }
            // A copy of i for the listeners; the listeners read this index and not the loop
            // counter.
            final int finalPos = i;
            ctvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        editedTimeView = ctvStartTime;
                        sessionIndex = finalPos;
                        String localEndTime = "";
                        // For session 2 onward, the previous session's end value goes in as the
                        // request's endTime argument. Session 1 has no predecessor and sends empty
                        // strings, for example getAvailableSlotValues(day, "", "", "30", "").
                        if (finalPos != 0) {
                            localEndTime = mTimings.get(finalPos - 1).getEndTimeValue();
                        }
                        if (localEndTime.isEmpty()) {
                            getAvailableSlotValues(dayAdapter.dayID, "", "", timeSlot, "");
                        } else {
                            getAvailableSlotValues(dayAdapter.dayID, "", localEndTime, timeSlot, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ctvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        editedTimeView = ctvEndTime;
                        sessionIndex = finalPos;
                        if (mTimings != null) {
                            if (mTimings.get(finalPos) != null) {
                                String localStartTime = mTimings.get(finalPos).getStartTimeValue();
                                // An end time can be asked for only once a start exists; the start
                                // value is sent both as startTime and as the last argument.
                                // Without a start, a toast tells the user to pick one first.
                                if (!localStartTime.isEmpty()) {
                                    getAvailableSlotValues(dayAdapter.dayID, localStartTime, "", timeSlot, mTimings.get(finalPos).getStartTimeValue());
                                } else {
                                    Toast.makeText(ActivityScheduleTimings.this, AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblStarttimeVal1(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ivDelete here is the field, which after the loop holds the last row's icon,
                    // so its tag is the last index. That is the only row with a visible icon.
                    mTimings.remove(Integer.parseInt(String.valueOf(ivDelete.getTag())));
                    addDynamicViews();
                }
            });
            llScheduleTime.addView(v);
        }
    }

    /**
     * A new empty session is appended when there are none, or when the last session has both a
     * start and an end label that are not empty. Otherwise a toast asks the user to finish the last
     * one first.
     */
    public void addSlotValues() {

        // The first session can always be added; later ones need the previous session to be
        // complete.
        if (mTimings.size() == 0) {
            DAOSessionSlots.ScheduleList dataClass = new DAOSessionSlots.ScheduleList();
            mTimings.add(dataClass);
            addDynamicViews();
        } else {
            if (!TextUtils.isEmpty(mTimings.get(mTimings.size() - 1).getStartTimeLabel()) && !TextUtils.isEmpty(mTimings.get(mTimings.size() - 1).getEndTimeLabel())) {
                DAOSessionSlots.ScheduleList dataClass = new DAOSessionSlots.ScheduleList();
                mTimings.add(dataClass);
                addDynamicViews();
            } else {
                Toast.makeText(ActivityScheduleTimings.this, AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblTimeslotVal1(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Both failure callbacks only close the progress dialog; mTimings and the rows stay as they
     * were.
     */
    @Override
    public void onRequestFailure(Object object, boolean isLoadMore, String apiTag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String apiTag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object object, boolean isLoadMore, String apiTag) {
        // The case labels must match the apiTag strings passed to executeRetrofit in the three
        // request methods.
        switch (apiTag) {
            case "FETCHAVAILABLESLOTS":
                ProgressDlg.dismissProgressDialog();
                DAOAvailableTimeslots daoAvailableTimeslots = (DAOAvailableTimeslots) object;
                showSessionSlotsDialog(daoAvailableTimeslots);
                break;

            case "GETSESSIONSLOTS":
                ProgressDlg.dismissProgressDialog();
                try {
                    DAOSessionSlots daoSessionSlots = (DAOSessionSlots) object;
                    timeSlot = daoSessionSlots.getData().getSlot();
                    // The label uses the hour text for "1" and the minutes text for any other
                    // value.
                    if (timeSlot.equalsIgnoreCase("1")) {
                        tvSlotTime.setText(timeSlot + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblHour());
                    } else {
                        tvSlotTime.setText(timeSlot + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblMins());
                    }
                    // An empty server value falls back to 30. This runs after the label was set,
                    // so the label is written again with "30".
                    if (timeSlot.isEmpty()) {
                        timeSlot = "30";
                        tvSlotTime.setText(timeSlot + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblMins());
                    }
                    // alreadyDay holds a JSON string array of day ids, such as ["2","4"], and each
                    // matching weekday is marked as selected. Malformed JSON throws
                    // JsonSyntaxException, which skips the week list and the session rows.
                    List<String> scheduledDayIds = new Gson().fromJson(daoSessionSlots.getData().getAlreadyDay(), new TypeToken<List<String>>() {
                    }.getType());
                    for (int i = 0; i < sessiondayList.size(); i++) {
                        if (scheduledDayIds.contains(sessiondayList.get(i).getId())) {
                            sessiondayList.get(i).setSelected(true);
                        }
                    }
                    loadWeekDays();
                    // The sessions are appended rather than replaced; the save path clears
                    // mTimings before it loads again, so the list holds no duplicates.
                    mTimings.addAll(daoSessionSlots.getData().getScheduleList());
                    addDynamicViews();

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case "SAVESESSIONSLOTS":

                try {
                    BaseResponse baseResponse = (BaseResponse) object;
                    Toast.makeText(ActivityScheduleTimings.this, baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                    // Cleared before the reload so the addAll in the GETSESSIONSLOTS branch starts
                    // from an empty list.
                    mTimings.clear();
                    getSessionSlots();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Number of bookings that fit into one session, stored as the token. Both times are parsed as
     * "h:mm a" on the same day, and the span in minutes is divided by the slot length, where slot
     * "1" means one hour and counts as 60. Example: 9:00 AM to 11:30 AM with slot "30" gives 150 /
     * 30 = 5 tokens; with slot "45" a toast says the span is no whole number of slots.
     */
    public void calculateTotalApntSlots(String localStartTime, String localEndTime, DAOSessionSlots.ScheduleList dataClass) {

        try {
            SimpleDateFormat df = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            Date d1;
            Date d2;

            try {

                d1 = df.parse(localStartTime);
                d2 = df.parse(localEndTime);

                long diff = d2.getTime() - d1.getTime();

                // The minute and hour parts are taken separately and joined below. For example,
                // 9:00 AM to 11:30 AM gives 2 hours and 30 minutes, which is 150.
                long diffMinutes = diff / (60 * 1000) % 60;
                long diffHours = diff / (60 * 60 * 1000) % 24;

                int total = (int) ((diffHours * 60) + diffMinutes);

                // A remainder above zero means the span is not a whole number of slots. The token
                // then keeps the empty value it got when the start was picked, and only a toast is
                // shown.
                double value = (double) total % Integer.parseInt(timeSlot.equalsIgnoreCase("1") ? "60" : timeSlot);
                total = total / Integer.parseInt(timeSlot.equalsIgnoreCase("1") ? "60" : timeSlot);

                if (value == 0) {
                    dataClass.setToken(String.valueOf(total));
                } else {
                    Toast.makeText(ActivityScheduleTimings.this, AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblTimeslotVal2() + " " + timeSlot + " " + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblMinsSlot(), Toast.LENGTH_SHORT).show();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The start picker fills only endTime, and the end picker fills startTime and startTimes; the
     * other arguments are sent empty.
     */
    public void getAvailableSlotValues(String dayID, String startTime, String endTime, String slots, String startTimes) {
        if (AppUtils.isNetworkAvailable(ActivityScheduleTimings.this)) {
            // Any earlier progress dialog is cleared before a new one is shown; the success or
            // failure callback closes it.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(ActivityScheduleTimings.this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(ActivityScheduleTimings.this, apiService.postAvailableSlots(dayID, slots, startTime, endTime, startTimes), "FETCHAVAILABLESLOTS", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // Offline, nothing is sent and no progress dialog is opened.
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    public void getSessionSlots() {
        if (AppUtils.isNetworkAvailable(ActivityScheduleTimings.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(ActivityScheduleTimings.this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Always loads the sessions for the fixed dayId field, not for the day held by
                // dayAdapter.
                RetrofitHandler.executeRetrofit(ActivityScheduleTimings.this, apiService.postSessionSlots(dayId), "GETSESSIONSLOTS", this, false);

            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    public void saveSessionSlots() {
        if (AppUtils.isNetworkAvailable(ActivityScheduleTimings.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(ActivityScheduleTimings.this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                ArrayList<String> items = new ArrayList<>();
                // Example: with weekdays "3" and "5" selected and dayId "1", postDay becomes
                // ["1","3","5"]. If the session load never succeeded, weekDayAdapter is still
                // null, and the exception this throws is caught below, which closes the progress
                // dialog.
                if (!weekDayAdapter.selectedDays.contains(dayId)) {
                    items.add(0, dayId);
                }
                items.addAll(weekDayAdapter.selectedDays);
                String postDay = new Gson().toJson(items);
                // The sessions go out as a JSON array built by processData; the time zone comes
                // from AppUtils.getTimeZone.
                String postData = new Gson().toJson(processData());

                String time_zone = AppUtils.getTimeZone();
                Log.d("postData", postData);
                RetrofitHandler.executeRetrofit(ActivityScheduleTimings.this, apiService.postSaveSessionSlots(postData, postDay, time_zone), "SAVESESSIONSLOTS", this, false);

            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Copies each session's seven fields into the ScheduleList model used for the save request,
     * keeping the order of mTimings.
     */
    public List<ScheduleList> processData() {
        List<ScheduleList> scheduleList = new ArrayList<>();
        for (int i = 0; i < mTimings.size(); i++) {
            ScheduleList dataClass = new ScheduleList();
            dataClass.setStartTimeLabel(mTimings.get(i).getStartTimeLabel());
            dataClass.setStartTimeValue(mTimings.get(i).getStartTimeValue());
            dataClass.setEndTimeLabel(mTimings.get(i).getEndTimeLabel());
            dataClass.setEndTimeValue(mTimings.get(i).getEndTimeValue());
            dataClass.setSessionId(mTimings.get(i).getSessionId());
            dataClass.setSlot(mTimings.get(i).getSlot());
            dataClass.setToken(mTimings.get(i).getToken());
            scheduleList.add(dataClass);
        }
        return scheduleList;

    }


    public void showTimeSlotsDialog(String label, ArrayList<String> time_slots) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_choose_timeslots, null);
        dialogBuilder.setView(dialogView);

        ListView lvSlots = dialogView.findViewById(R.id.lv_timeslots);
        CustomTextView tvTtitle = dialogView.findViewById(R.id.tv_title);
        tvTtitle.setText(label);
        // The dialog takes 90% of the screen width. Its height is either wrap content or half the
        // screen, chosen below.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);

        TimeSlotsAdapter adapter = new TimeSlotsAdapter(this, time_slots);
        lvSlots.setAdapter(adapter);

        mTimeSlotsDialog = dialogBuilder.create();
        mTimeSlotsDialog.show();
        // Four choices or fewer fit, so the height wraps them; longer lists get half the screen
        // height and scroll. The layout is set after show(), when the dialog's window is in use.
        if (time_slots.size() <= 4) {
            mTimeSlotsDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mTimeSlotsDialog.getWindow().setLayout(width, height);
        }

    }

    /**
     * Lists the times returned for the start or end pick. The dialog is kept in mSessionSlotsDialog so
     * a row click in SessionList can close it.
     */
    public void showSessionSlotsDialog(DAOAvailableTimeslots response) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_slots, null);
        dialogBuilder.setView(dialogView);

        CustomTextView txthead = dialogView.findViewById(R.id.tv_title);
        ListView lvSlots = dialogView.findViewById(R.id.inputcountrylists);
        listAdapter = new SessionList(this, response);
        lvSlots.setAdapter(listAdapter);

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        mSessionSlotsDialog = dialogBuilder.create();
        mSessionSlotsDialog.show();
        // This dialog always takes a fixed 90% by 50% of the screen, whatever the number of
        // returned times.
        mSessionSlotsDialog.getWindow().setLayout(width, height);


    }

    /**
     * Butter Knife binds both views to this method, which picks the action by view id.
     */
    @OnClick({R.id.btn_save, R.id.tv_addmore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveSessionSlots();
                break;
            case R.id.tv_addmore:
                addSlotValues();
                break;
        }
    }

    /**
     * Asks for confirmation before changing the slot length, because each existing token was
     * computed from the old length. Confirming stores item in timeSlot, updates the chip label,
     * removes every session and redraws. Cancelling keeps everything.
     */
    public void clearSessionSlots(String item) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblClearTimeslots()).setCancelable(false)
                .setPositiveButton(AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblChange(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (item.equalsIgnoreCase("1")) {
                            tvSlotTime.setText(item + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblHour());
                            timeSlot = item;
                        } else {
                            tvSlotTime.setText(item + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblMins());
                            timeSlot = item;
                        }

                        mTimings.clear();
                        addDynamicViews();
                    }
                })
                .setNegativeButton(AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblCancel(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        dialogBuilder.create().show();
    }

    /**
     * Adapter for the returned times. mData and mStringFilterList point to the same list from the
     * reply.
     */
    public class SessionList extends BaseAdapter {
        Context mContext;
        List<DAOAvailableTimeslots.ScheduleList> mData;
        DAOAvailableTimeslots daoAvailableTimeslots;
        List<DAOAvailableTimeslots.ScheduleList> mStringFilterList;

        private final LayoutInflater inflater;

        public SessionList(Context mContext, DAOAvailableTimeslots daoAvailableTimeslots) {
            this.mContext = mContext;
            this.mData = daoAvailableTimeslots.getData().getScheduleList();
            this.daoAvailableTimeslots = daoAvailableTimeslots;
            this.mStringFilterList = daoAvailableTimeslots.getData().getScheduleList();
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        private class ViewHolder {
            TextView mName;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public DAOAvailableTimeslots.ScheduleList getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through the ViewHolder in the view's tag, so each call only sets the
         * label and the click listener for the current position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.adapter_labels, null);
                holder.mName = view.findViewById(R.id.inputName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            try {
                holder.mName.setText(mData.get(position).getLabel());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is set again on every bind, so a reused row always acts on its current
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // sessionIndex and editedTimeView were set by the row click that opened this
                        // dialog. They tell which session and which field (start or end, told
                        // apart by view id) the picked value belongs to.
                        DAOSessionSlots.ScheduleList dataClass = mTimings.get(sessionIndex);
                        // A new start makes the old end and token invalid, so both are cleared and
                        // the end has to be picked again.
                        if (editedTimeView.getId() == R.id.tv_starttime) {
                            dataClass.setStartTimeValue(mData.get(position).getValue());
                            dataClass.setEndTimeValue("");
                            dataClass.setStartTimeLabel(mData.get(position).getLabel());
                            dataClass.setEndTimeLabel("");
                            dataClass.setToken("");

                        } else {
                            // The end pick also stores the session index as sessionId and the
                            // current timeSlot, then sets the token from the start and end labels.
                            dataClass.setEndTimeValue(mData.get(position).getValue());
                            dataClass.setEndTimeLabel(mData.get(position).getLabel());
                            dataClass.setSessionId(String.valueOf(sessionIndex));
                            dataClass.setSlot(timeSlot);
                            calculateTotalApntSlots(dataClass.getStartTimeLabel(), dataClass.getEndTimeLabel(), dataClass);

                        }
                        // Sessions after the edited one are dropped
                        mTimings.add(sessionIndex, dataClass);
                        // The add inserts the same object again, and the clear drops that
                        // duplicate and every later session. For example, [A,B,C] with
                        // sessionIndex 1 becomes [A,B,B,C], then [A,B].
                        if (sessionIndex < mTimings.size()) {
                            mTimings.subList(sessionIndex + 1, mTimings.size()).clear();
                            addDynamicViews();
                        } else {
                            addDynamicViews();
                        }
                        editedTimeView.setText(mData.get(position).getLabel());
                        mSessionSlotsDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }
    }

    /**
     * Rows of the slot length chooser; each row shows the number with the hour or minutes text.
     */
    public class TimeSlotsAdapter extends ArrayAdapter<String> {

        String from = "";

        public TimeSlotsAdapter(Context context, ArrayList<String> timeSlots) {
            super(context, 0, timeSlots);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_user, parent, false);
            }
            CustomTextView tvSlot = convertView.findViewById(R.id.tv_slot);

            if (getItem(position).equalsIgnoreCase("1")) {
                tvSlot.setText(getItem(position) + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblHour());
            } else {
                tvSlot.setText(getItem(position) + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblMins());
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With sessions present, the change waits for the confirmation in
                    // clearSessionSlots; with none, it takes effect at once. The chooser closes in
                    // both cases.
                    if (mTimings.size() > 0) {
                        clearSessionSlots(getItem(position));
                    } else {
                        if (getItem(position).equalsIgnoreCase("1")) {
                            tvSlotTime.setText(getItem(position) + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblHour());
                            timeSlot = getItem(position);
                        } else {
                            tvSlotTime.setText(getItem(position) + "\n" + AppUtils.getScheduleTimingScreenData(ActivityScheduleTimings.this).getLblMins());
                            timeSlot = getItem(position);
                        }
                    }
                    mTimeSlotsDialog.dismiss();
                }
            });

            return convertView;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
