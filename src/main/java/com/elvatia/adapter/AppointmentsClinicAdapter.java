/*
 * Shows appointments in a RecyclerView. A null list entry becomes a loading row, and any other
 * entry becomes an appointment row with labels, an image and an accept/cancel caption chosen by
 * its approved flag. Tapping a row opens the patient dashboard or the doctor profile, depending on
 * AppUtils.isDoctor, and the message icon opens a chat room with the other party.
 * postCancelAppointment records the row for an appointment id in selectedPosition, shows a
 * progress dialog and sends the status change with this adapter as the callback handler. onSuccess
 * then flips that row's approved value and redraws it. updateRecyclerView appends later pages to
 * the same list.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOAppointmentLsit;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AppointmentsClinicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int SELF = 1;
    private final int LOADING = 2;
    /**
     * Shared between postCancelAppointment, which sets it, and onSuccess, which reads it. It holds
     * a single position, so it reflects the most recent request.
     */
    int selectedPosition;
    /**
     * Holds the caller's list itself rather than a copy, so additions through updateRecyclerView
     * also show up in the caller's list. Null entries stand for loading rows.
     */
    public List<DAOAppointmentLsit.AppointmentsList> itemsData;
    Context mContext;
    public OnLoadMoreListener mOnLoadMoreListener;

    public AppointmentsClinicAdapter(Context context, ArrayList<DAOAppointmentLsit.AppointmentsList> appoinmentData) {
        mContext = context;
        this.itemsData = appoinmentData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LOADING rows inflate the loading layout with mContext; all other types inflate the
        // appointment layout with the parent's context.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_clinic_appointments, parent, false);
            return new BookingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows fail this check and get no binding, so their progress view is left as
        // inflated.
        if (holder instanceof BookingViewHolder) {
            final BookingViewHolder holderNew = (BookingViewHolder) holder;
            // Each label comes from AppUtils.getApntsScreenData and is joined directly to the
            // value, e.g. the patient-id label followed by the patient id.
            holderNew.tvPatientid.setText(AppUtils.getApntsScreenData(mContext).getLblPatientid() + itemsData.get(position).getPatientId());
            holderNew.tvPatientname.setText(itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
            holderNew.tvApntdate.setText(AppUtils.getApntsScreenData(mContext).getLblApntDate() + itemsData.get(position).getAppoinmentStartTime());
            // The image URL is AppConstants.BASE_URL followed by the row's profile image path. The
            // image gets rounded corners of radius 18, and the placeholder shows while loading and
            // on error.
            Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getProfileimage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(holderNew.ivMypatients);

            startUpdateTimer();

            // Only an approved value of "1" (any case) shows the cancel label; every other value
            // shows the accept label. getApproved must not be null here.
            if (itemsData.get(position).getApproved().equalsIgnoreCase("1")) {
                holderNew.ctvCancel.setText(AppUtils.getApntsScreenData(mContext).getLblCancel());
            } else {
                holderNew.ctvCancel.setText(AppUtils.getApntsScreenData(mContext).getLblAccept());
            }

            // The click handlers read itemsData by the position captured at this bind, not by the
            // holder's current position.
            holderNew.messagesWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ChatRoomActivity.class);
                    intent.putExtra("chatter_title_name", itemsData.get(position).getFirstName());
                    intent.putExtra("sinch_user_name", itemsData.get(position).getFirstName());
                    // to_id is the other party: the patient's user id when the current user is a
                    // doctor, otherwise the doctor's user id.
                    intent.putExtra("to_id", AppUtils.isDoctor() ? itemsData.get(position).getPatientUserId() : itemsData.get(position).getDoctorUserId());
                    intent.putExtra("to_pro_image", itemsData.get(position).getProfileimage());
                    mContext.startActivity(intent);
                }
            });

            holderNew.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Doctors open the patient's dashboard; everyone else opens the doctor's
                    // profile.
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
        // A null entry marks a loading row; every non-null entry is an appointment row.
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return (null != itemsData ? itemsData.size() : 0);
    }


    static class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_patientid)
        CustomTextView tvPatientid;
        @BindView(R.id.tv_location)
        CustomTextView tvLocation;
        @BindView(R.id.button_video_call)
        ImageView videoCallWidget;
        @BindView(R.id.button_audio_call)
        ImageView voiceCallWidget;
        @BindView(R.id.button_message_call)
        ImageView messagesWidget;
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
        @BindView(R.id.title_call_duration)
        TextView titleCallDuration;
        @BindView(R.id.text_time_remain)
        TextView textTimeRemain;
        @BindView(R.id.ll_time_remain)
        LinearLayout llTimeRemain;
        @BindView(R.id.tv_age)
        CustomTextView tvAge;
        @BindView(R.id.tv_blood_group)
        CustomTextView tvBloodGroup;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.cv_status)
        CardView cvStatus;
        @BindView(R.id.ctv_cancel)
        CustomTextView ctvCancel;
        @BindView(R.id.ll_view)
        LinearLayout llView;

        public BookingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adding Footer
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found by id in the loading layout; nothing in this adapter changes it afterwards.
         */
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Add More Items to an existing list
     */
    public void updateRecyclerView(Context context, List<DAOAppointmentLsit.AppointmentsList> newItemsData) {
        // Replaces the stored context, appends the new page to the end, and redraws every row,
        // because notifyDataSetChanged does not say which rows changed.
        mContext = context;
        itemsData.addAll(newItemsData);
        notifyDataSetChanged();
    }

    public void postCancelAppointment(String appointmentId, final String status) {
        // When there is no network, only a toast is shown, and neither selectedPosition nor the
        // dialog is touched.
        if (AppUtils.isNetworkAvailable(mContext)) {
            // The row of this appointment, which onSuccess flips and redraws.
            for (int i = 0; i < itemsData.size(); i++) {
                // The null check skips loading entries. The loop does not stop at a match, so if
                // two rows share the id, the later one is recorded.
                if (itemsData.get(i) != null && itemsData.get(i).getId().equals(appointmentId)) {
                    selectedPosition = i;
                }
            }
            // Clears any dialog already showing before opening a new one, so only one dialog is up
            // at a time.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(mContext, null, null);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<BaseResponse> call = apiInterface.postChangeAppointmentStatus(appointmentId, status);
                // The "DOCTORPROFILE" tag comes back as tag in the callbacks. The final
                // false is passed through to RetrofitHandler.
                RetrofitHandler.executeRetrofit(mContext, call, "DOCTORPROFILE", this, false);
            } catch (Exception e) {
                // If building or starting the call throws, the dialog is dismissed here, because
                // no callback will arrive to do it.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(mContext, AppUtils.getCommonData(mContext).getLblEnableInternet());
        }
    }

    @Override
    public void onRequestFailure(Object body, boolean isLoadMore, String tag) {
        // Request failures only close the dialog, so the row keeps its approved value and label.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object body, boolean isLoadMore, String tag) {
        // Error responses are treated the same way: the dialog closes and the data stays as it
        // was.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object body, boolean isLoadMore, String tag) {
        // The response body is ignored; approved flips from "1" to "2", and any other value
        // becomes "1". Example: a row showing the cancel label (approved "1") becomes "2", and
        // notifyItemChanged rebinds it to show the accept label.
        if (itemsData.get(selectedPosition).getApproved().equalsIgnoreCase("1")) {
            itemsData.get(selectedPosition).setApproved("2");
        } else {
            itemsData.get(selectedPosition).setApproved("1");
        }
        notifyItemChanged(selectedPosition);
    }

    private void startUpdateTimer() {

    }

}
