/*
 * Feeds a RecyclerView with appointment rows and spinner rows, and keeps a live countdown on each
 * appointment row. onBindViewHolder fills a row from the shared itemsData list, wires its call,
 * chat and profile buttons, and registers the holder in lstHolders. A Timer started on attach
 * re-runs updateTimeRemaining on each registered holder every second through mHandler. That method
 * uses the appointment's start and end times to enable or disable calls and, before the start,
 * lets a doctor accept or cancel. That tap posts a status change, and onSuccess flips the local
 * approved flag at selectedPosition and redraws that row.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.ActivityDoctorProfile;
import com.elvatia.ChatRoomActivity;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.PatientDashboardActivity;
import com.elvatia.R;
import com.elvatia.TokBoxServices.AudioCallActivity;
import com.elvatia.TokBoxServices.VideoCallActivity;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOAppointmentLsit.AppointmentsList;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class AppointmentsOnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RetrofitHandler.RetrofitResHandler {
    /**
     * Static, so every adapter instance reads and writes the same list, and each constructor call
     * replaces it for all of them. A null entry marks a loading row (see getItemViewType).
     */
    public static List<AppointmentsList> itemsData = new ArrayList<>();
    /**
     * Row index of the last accept/cancel tap. It is set in the click listener inside
     * updateTimeRemaining and read by onSuccess when the server replies. Being static, it is
     * shared across instances too.
     */
    static int selectedPosition;
    public OnLoadMoreListener mOnLoadMoreListener;
    Context mContext;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * adapter. The timer thread uses it to hand view updates back to that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Adapter-level countdown timer, created in startUpdateTimer and cancelled on detach. A
     * cancelled Timer cannot be rescheduled, so each attach builds a new one.
     */
    private Timer tmr;

    /**
     * Holders whose countdown the timer refreshes. Both the timer's runnable and onBindViewHolder
     * lock on this list before touching it.
     */
    private final List<BookingViewHolder> lstHolders;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int SELF = 1, LOADING = 2;

    public AppointmentsOnlineAdapter(Context context, ArrayList<AppointmentsList> listItemData) {
        this.mContext = context;
        // The caller's list is stored, not copied, so later updateRecyclerView calls also add into
        // the caller's ArrayList.
        itemsData = listItemData;
        lstHolders = new ArrayList<>();
    }

    // The timer runs while a list shows this adapter: it starts when the adapter is set on the
    // list, before any row is bound, and stops when the list lets the adapter go (replaced by a
    // new adapter, or released when its screen's view is destroyed).
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        startUpdateTimer();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the periodic task. tmr was set by the onAttachedToRecyclerView call that precedes
        // every detach.
        tmr.cancel();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LOADING rows use the spinner layout, and any other view type gets an appointment row.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appointments, parent, false);
            return new BookingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only appointment rows need binding; spinner rows show their layout as inflated.
        if (holder instanceof BookingViewHolder) {
            BookingViewHolder bookingHolder = (BookingViewHolder) holder;

            // Labels come from the localized screen data held by AppUtils and are placed directly
            // in front of the raw values, e.g. the patient-id label followed by the id with no
            // separator.
            bookingHolder.tvPatientid.setText(AppUtils.getApntsScreenData(mContext).getLblPatientid() + itemsData.get(position).getPatientId());
            bookingHolder.tvPatientname.setText(itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
            bookingHolder.tvApntdate.setText(AppUtils.getApntsScreenData(mContext).getLblApntDate() + itemsData.get(position).getDate() + " " + itemsData.get(position).getStartTime());

            // The item's profile path is appended to BASE_URL, and the image gets corners rounded
            // with radius 18 px. The placeholder shows both while loading and after a failed load.
            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + itemsData.get(position).getProfileimage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder))
                    .into(bookingHolder.ivMypatients);

            // An approved value of "1" shows the red cancel button, and any other value shows the
            // green accept button. updateTimeRemaining may replace the label with the expired text
            // and hide the icon, so this is reset on every bind for recycled rows.
            if (itemsData.get(position).getApproved().equalsIgnoreCase("1")) {
                bookingHolder.ctvCancel.setText(AppUtils.getApntsScreenData(mContext).getLblCancel());
                bookingHolder.imageViewCancel.setVisibility(View.VISIBLE);
                bookingHolder.imageViewCancel.setImageResource(R.drawable.ic_close);
                bookingHolder.layoutCancel.setBackgroundResource(R.drawable.apnt_red_cirlce);

            } else {
                bookingHolder.ctvCancel.setText(AppUtils.getApntsScreenData(mContext).getLblAccept());
                bookingHolder.imageViewCancel.setVisibility(View.VISIBLE);
                bookingHolder.imageViewCancel.setImageResource(R.drawable.ic_selected);
                bookingHolder.layoutCancel.setBackgroundResource(R.drawable.apnt_green_cirlce);
            }

            // Locked because the timer's runnable iterates this same list.
            synchronized (lstHolders) {
                lstHolders.add(bookingHolder);
            }

            // Stored before the first countdown refresh below, which reads appointmentsList and
            // position from the holder.
            bookingHolder.appointmentsList = itemsData.get(position);
            bookingHolder.position = position;

            // Draws the countdown state right away, instead of leaving the row unset until the
            // next timer tick up to a second later.
            bookingHolder.updateTimeRemaining(System.currentTimeMillis());

            // The listeners below capture the bind-time position and read itemsData at that index
            // when tapped.
            bookingHolder.videoCallWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared static Call_TYPE, then opens the outgoing video call screen.
                    // It passes the appointment's id and date, the other party's full name and the
                    // full image URL; the user_to_ID extra is an empty string.
                    AppConstants.Call_TYPE = "video";
                    Intent intent = new Intent(mContext, VideoCallActivity.class);
                    intent.putExtra("to_username", itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
                    intent.putExtra(AppConstants.inviteID, itemsData.get(position).getId());
                    intent.putExtra(AppConstants.inviteDate, itemsData.get(position).getDate());
                    intent.putExtra(AppConstants.user_to_ID, "");
                    intent.putExtra(AppConstants.callType, "Outgoing");
                    intent.putExtra("remote_img", AppConstants.BASE_URL + itemsData.get(position).getProfileimage());
                    mContext.startActivity(intent);
                }
            });
            bookingHolder.voiceCallWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same extras as the video call, but with Call_TYPE "audio" and the audio call
                    // screen.
                    AppConstants.Call_TYPE = "audio";
                    Intent intent = new Intent(mContext, AudioCallActivity.class);
                    intent.putExtra("to_username", itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
                    intent.putExtra(AppConstants.inviteID, itemsData.get(position).getId());
                    intent.putExtra(AppConstants.inviteDate, itemsData.get(position).getDate());
                    intent.putExtra(AppConstants.user_to_ID, "");
                    intent.putExtra(AppConstants.callType, "Outgoing");
                    intent.putExtra("remote_img", AppConstants.BASE_URL + itemsData.get(position).getProfileimage());
                    mContext.startActivity(intent);
                }
            });

            bookingHolder.messagesWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChatRoomActivity.class);
                    intent.putExtra("chatter_title_name", itemsData.get(position).getFirstName());
                    intent.putExtra("sinch_user_name", itemsData.get(position).getFirstName());
                    // The chat partner depends on who is signed in: a doctor messages the
                    // patient's user id, anyone else the doctor's user id. Unlike the call
                    // screens, the image extra is the raw profile path without BASE_URL.
                    intent.putExtra("to_id", AppUtils.isDoctor() ? itemsData.get(position).getPatientUserId() : itemsData.get(position).getDoctorUserId());
                    intent.putExtra("to_pro_image", itemsData.get(position).getProfileimage());
                    mContext.startActivity(intent);
                }
            });
            bookingHolder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the other party: a doctor sees the patient dashboard,
                    // and anyone else sees the doctor profile.
                    if (AppUtils.isDoctor()) {
                        Intent intent = new Intent(mContext, PatientDashboardActivity.class);
                        intent.putExtra("PATIENTID", itemsData.get(position).getPatientUserId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                        intent.putExtra("DOCTORID", itemsData.get(position).getDoctorUserId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is a placeholder entry shown as a spinner row.
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    // Refreshes the countdown of every bound holder once a second
    private void startUpdateTimer() {
        tmr = new Timer();
        // Timer.schedule with a period is fixed-delay: the first run comes after 1000 ms, then
        // each run comes 1000 ms after the previous one. The task runs on the Timer's own
        // background thread, so the work is posted to mHandler, since views may only be changed on
        // the thread that owns them.
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(() -> {
                    // Held for the whole loop so onBindViewHolder cannot add a holder
                    // mid-iteration, which would make the ArrayList iterator throw
                    // ConcurrentModificationException.
                    synchronized (lstHolders) {
                        // One timestamp per tick keeps all rows consistent with each other.
                        long currentTime = System.currentTimeMillis();
                        for (BookingViewHolder holder : lstHolders) {
                            holder.updateTimeRemaining(currentTime);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return itemsData == null ? 0 : itemsData.size();
    }

    /**
     * Appends to the end of the current list and redraws every row. itemsData must not be null
     * here.
     */
    public void updateRecyclerView(List<AppointmentsList> items) {
        itemsData.addAll(items);
        AppointmentsOnlineAdapter.this.notifyDataSetChanged();
    }

    /**
     * Spinner row shown for null items.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * A failed request only closes the progress dialog. The approved flag and the row stay as they
     * were, so the button still offers the same action.
     */
    @Override
    public void onRequestFailure(Object body, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object body, boolean isLoadMore, String tag) {
        // Same handling as a failed request: only the dialog is closed.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object body, boolean isLoadMore, String tag) {
        // Mirrors the status that postCancelAppointment sent: "1" becomes "2", and anything else
        // becomes "1". The reply body is not read. Only the row at selectedPosition is redrawn,
        // which re-runs onBindViewHolder for it.
        if (itemsData.get(selectedPosition).getApproved().equalsIgnoreCase("1")) {
            itemsData.get(selectedPosition).setApproved("2");
        } else {
            itemsData.get(selectedPosition).setApproved("1");
        }
        notifyItemChanged(selectedPosition);
    }

    /**
     * Holds one appointment row's views, filled by ButterKnife through the generated binding
     * class, plus the item and index it currently shows. It redraws the countdown state on demand.
     */
    class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.button_video_call)
        ImageView videoCallWidget;
        @BindView(R.id.button_audio_call)
        ImageView voiceCallWidget;

        @BindView(R.id.button_message_call)
        ImageView messagesWidget;
        @BindView(R.id.tv_location)
        CustomTextView tvLocation;
        @BindView(R.id.tv_patientid)
        CustomTextView tvPatientid;
        @BindView(R.id.ll_call_widget)
        LinearLayout llCallWidget;
        @BindView(R.id.ll_doctor)
        LinearLayout llDoctor;
        @BindView(R.id.iv_mypatients)
        ImageView ivMypatients;
        @BindView(R.id.tv_patientname)
        CustomTextView tvPatientname;
        @BindView(R.id.tv_apntdate)
        CustomTextView tvApntdate;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.cv_status)
        CardView cvStatus;
        @BindView(R.id.layoutCancel)
        LinearLayout layoutCancel;
        @BindView(R.id.imageViewCancel)
        ImageView imageViewCancel;
        @BindView(R.id.ctv_cancel)
        CustomTextView ctvCancel;

        /**
         * Index and item from the last bind, used by the timer refresh and by the accept/cancel
         * tap.
         */
        int position;
        AppointmentsList appointmentsList;
        @BindView(R.id.ll_view)
        LinearLayout llView;

        @BindView(R.id.title_call_duration)
        TextView titleCallDuration;
        @BindView(R.id.text_time_remain)
        TextView textTimeRemain;
        @BindView(R.id.ll_time_remain)
        LinearLayout llTimeRemain;
        Timer tmr;
        @BindView(R.id.tv_age)
        CustomTextView tvAge;
        @BindView(R.id.tv_blood_group)
        CustomTextView tvBloodGroup;

        public BookingViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field; a view id missing from the row layout makes this throw.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws one row for the given time in three cases. Before the start it shows a countdown
         * with calls disabled and a live accept/cancel button. From the start until the end it
         * shows a start-conversation prompt with calls enabled. Past the end it shows an expired
         * state with calls disabled. It runs on bind and on every timer tick.
         */
        void updateTimeRemaining(long currentTime) {
            // Only doctors see the accept/cancel button.
            layoutCancel.setVisibility(AppUtils.isDoctor() ? View.VISIBLE : View.GONE);
            // The click handler is dropped on every refresh and re-attached only in the
            // before-start case, so accept/cancel stops responding once the appointment begins.
            layoutCancel.setOnClickListener(null);
            String strApntStartTime = appointmentsList.getAppoinmentStartTime();
            String strApntEndTime = appointmentsList.getAppoinmentEndTime();

            // Times are parsed in the device's default time zone, so the stored strings must be
            // wall-clock times in that zone for the comparison with currentTimeMillis to hold.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                long timeDiff;
                long apntStartTime = sdf.parse(strApntStartTime).getTime();

                // The start is still in the future, so the remaining time is shown.
                if ((apntStartTime - currentTime) > 0) {
                    timeDiff = apntStartTime - currentTime;

                    // Worked example: a timeDiff of 90,061,000 ms gives 1 day, 1 hour, 1 minute
                    // and 1 second, shown as "1d 1 hrs 1 mins 1 sec left". A timeDiff of 125,000
                    // ms gives "2 mins 5 sec left".
                    int seconds = (int) (timeDiff / 1000) % 60;
                    int minutes = (int) ((timeDiff / (1000 * 60)) % 60);
                    int hours = (int) ((timeDiff / (1000 * 60 * 60)) % 24);
                    String days = Long.toString(timeDiff / (24 * 60 * 60 * 1000));

                    // Leading zero units are dropped, compared as strings, so the text starts at
                    // the first non-zero unit among days, hours and minutes.
                    if (days.equalsIgnoreCase("0") && String.valueOf(hours).equalsIgnoreCase("0") && String.valueOf(minutes).equalsIgnoreCase("0")) {
                        textTimeRemain.setText(seconds + " sec left");
                    } else if (days.equalsIgnoreCase("0") && String.valueOf(hours).equalsIgnoreCase("0")) {
                        textTimeRemain.setText(minutes + " mins " + seconds + " sec left");
                    } else if (days.equalsIgnoreCase("0")) {
                        textTimeRemain.setText(hours + " hrs " + minutes + " mins " + seconds + " sec left");
                    } else {
                        textTimeRemain.setText(days + "d " + hours + " hrs " + minutes + " mins " + seconds + " sec left");
                    }

                    // Before the start, the call buttons show disabled icons and are made
                    // unclickable, while messaging keeps its normal icon.
                    messagesWidget.setImageResource(R.drawable.messages);
                    voiceCallWidget.setImageResource(R.drawable.audio_call_disabled);
                    videoCallWidget.setImageResource(R.drawable.video_call_disabled);

                    voiceCallWidget.setFocusable(false);
                    voiceCallWidget.setClickable(false);
                    voiceCallWidget.setFocusableInTouchMode(false);

                    videoCallWidget.setFocusable(false);
                    videoCallWidget.setClickable(false);
                    videoCallWidget.setFocusableInTouchMode(false);
                    videoCallWidget.setImageResource(R.drawable.video_call_disabled);

                    // Records this row's index for onSuccess, then requests the opposite status:
                    // "2" if currently approved ("1"), otherwise "1".
                    layoutCancel.setOnClickListener(v -> {
                        selectedPosition = position;
                        postCancelAppointment(appointmentsList.getId(), (appointmentsList.getApproved().equalsIgnoreCase("1") ? "2" : "1"));
                    });
                } else if (apntStartTime == currentTime) {

                    Date lastValidTime = sdf.parse(strApntEndTime);
                    Calendar lastValidDate = Calendar.getInstance();
                    lastValidDate.setTime(lastValidTime);
                    // The end is still ahead, so calls are enabled and the prompt turns green.
                    if ((lastValidDate.getTimeInMillis() - currentTime) > 0) {
                        textTimeRemain.setText(AppUtils.getApntsScreenData(mContext).getLblStartConversation());
                        titleCallDuration.setText("");
                        textTimeRemain.setTextColor(mContext.getResources().getColor(R.color.colorGreen700));

                        messagesWidget.setImageResource(R.drawable.messages);
                        voiceCallWidget.setImageResource(R.drawable.audio_call);
                        videoCallWidget.setImageResource(R.drawable.video_call);

                        voiceCallWidget.setFocusable(true);
                        voiceCallWidget.setClickable(true);
                        voiceCallWidget.setFocusableInTouchMode(true);

                        videoCallWidget.setFocusable(true);
                        videoCallWidget.setClickable(true);
                        videoCallWidget.setFocusableInTouchMode(true);
                    } else {
                        // Past the end, the button becomes an expired label with no icon. It is
                        // still visible to doctors but has no click handler.
                        llTimeRemain.setVisibility(View.VISIBLE);

                        messagesWidget.setImageResource(R.drawable.messages);
                        voiceCallWidget.setImageResource(R.drawable.audio_call_disabled);
                        videoCallWidget.setImageResource(R.drawable.video_call_disabled);

                        textTimeRemain.setText("");
                        titleCallDuration.setText("");

                        ctvCancel.setText(AppUtils.getApntsScreenData(mContext).getLblExpired());
                        imageViewCancel.setVisibility(View.GONE);
                        imageViewCancel.setImageResource(R.drawable.ic_close);
                        layoutCancel.setBackgroundResource(R.drawable.apnt_red_cirlce);

                        voiceCallWidget.setFocusable(false);
                        voiceCallWidget.setClickable(false);
                        voiceCallWidget.setFocusableInTouchMode(false);

                        videoCallWidget.setFocusable(false);
                        videoCallWidget.setClickable(false);
                        videoCallWidget.setFocusableInTouchMode(false);
                        videoCallWidget.setImageResource(R.drawable.video_call_disabled);
                    }
                } else {
                    // The start has passed; as above, the end time decides whether calls are still
                    // open.
                    Date lastValidTime = sdf.parse(strApntEndTime);
                    Calendar lastValidDate = Calendar.getInstance();
                    lastValidDate.setTime(lastValidTime);
                    if ((lastValidDate.getTimeInMillis() - currentTime) > 0) {
                        textTimeRemain.setText(AppUtils.getApntsScreenData(mContext).getLblStartConversation());
                        titleCallDuration.setText("");
                        textTimeRemain.setTextColor(mContext.getResources().getColor(R.color.colorGreen700));

                        messagesWidget.setImageResource(R.drawable.messages);
                        voiceCallWidget.setImageResource(R.drawable.audio_call);
                        videoCallWidget.setImageResource(R.drawable.video_call);
                        voiceCallWidget.setFocusable(true);
                        voiceCallWidget.setClickable(true);
                        voiceCallWidget.setFocusableInTouchMode(true);

                        videoCallWidget.setFocusable(true);
                        videoCallWidget.setClickable(true);
                        videoCallWidget.setFocusableInTouchMode(true);
                    } else {
                        llTimeRemain.setVisibility(View.VISIBLE);

                        messagesWidget.setImageResource(R.drawable.messages);
                        voiceCallWidget.setImageResource(R.drawable.audio_call_disabled);

                        voiceCallWidget.setFocusable(false);
                        voiceCallWidget.setClickable(false);
                        voiceCallWidget.setFocusableInTouchMode(false);

                        videoCallWidget.setFocusable(false);
                        videoCallWidget.setClickable(false);
                        videoCallWidget.setFocusableInTouchMode(false);
                        videoCallWidget.setImageResource(R.drawable.video_call_disabled);

                        titleCallDuration.setText("");
                        textTimeRemain.setText("");

                        ctvCancel.setText(AppUtils.getApntsScreenData(mContext).getLblExpired());
                        imageViewCancel.setVisibility(View.GONE);
                        imageViewCancel.setImageResource(R.drawable.ic_close);
                        layoutCancel.setBackgroundResource(R.drawable.apnt_red_cirlce);
                    }
                }


            } catch (ParseException e) {
                // An unparsable time leaves the row as the earlier bind or refresh drew it, and
                // the next timer tick parses again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the new status for the appointment id while a progress dialog shows; without a network
     * it only shows a toast. Replies arrive at this adapter's onSuccess or failure callbacks under
     * the tag "DOCTORPROFILE".
     */
    public void postCancelAppointment(String strInviteID, String strStatus) {
        if (AppUtils.isNetworkAvailable(mContext)) {
            // Any leftover dialog is cleared before a fresh one is shown.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(mContext, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            try {
                Call<BaseResponse> call = apiInterface.postChangeAppointmentStatus(strInviteID, strStatus);
                RetrofitHandler.executeRetrofit(mContext, call, "DOCTORPROFILE", this, false);
            } catch (Exception e) {
                // If creating or executing the call throws, the dialog opened above is closed
                // here.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }

        } else {
            AppUtils.showToast(mContext, AppUtils.getCommonData(mContext).getLblEnableInternet());
        }
    }
}
