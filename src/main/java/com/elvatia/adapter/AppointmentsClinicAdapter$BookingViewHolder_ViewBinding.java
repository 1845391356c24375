/*
 * Fills each view field of an appointment row holder with the matching child of the row layout,
 * and clears those fields again on unbind. The constructor looks up nineteen views by id. Each
 * lookup is required and checked against its expected class, so a missing or mis-typed view fails
 * while the row is being built, and the error names the field. unbind works once per binding,
 * because it nulls the stored holder reference that it checks first.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class AppointmentsClinicAdapter$BookingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are populated. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private AppointmentsClinicAdapter.BookingViewHolder target;

    /**
     * Runs on the UI thread with source as the inflated row root. ButterKnife.bind in the holder's
     * constructor creates this object.
     */
    @UiThread
    public AppointmentsClinicAdapter$BookingViewHolder_ViewBinding(AppointmentsClinicAdapter.BookingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class. The quoted text names the field in that error.
        target.tvPatientid = Utils.findRequiredViewAsType(source, R.id.tv_patientid, "field 'tvPatientid'", CustomTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", CustomTextView.class);
        target.videoCallWidget = Utils.findRequiredViewAsType(source, R.id.button_video_call, "field 'videoCallWidget'", ImageView.class);
        target.voiceCallWidget = Utils.findRequiredViewAsType(source, R.id.button_audio_call, "field 'voiceCallWidget'", ImageView.class);
        target.messagesWidget = Utils.findRequiredViewAsType(source, R.id.button_message_call, "field 'messagesWidget'", ImageView.class);
        target.llCallWidget = Utils.findRequiredViewAsType(source, R.id.ll_call_widget, "field 'llCallWidget'", LinearLayout.class);
        target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
        target.ivMypatients = Utils.findRequiredViewAsType(source, R.id.iv_mypatients, "field 'ivMypatients'", ImageView.class);
        target.tvPatientname = Utils.findRequiredViewAsType(source, R.id.tv_patientname, "field 'tvPatientname'", CustomTextView.class);
        target.tvApntdate = Utils.findRequiredViewAsType(source, R.id.tv_apntdate, "field 'tvApntdate'", CustomTextView.class);
        target.titleCallDuration = Utils.findRequiredViewAsType(source, R.id.title_call_duration, "field 'titleCallDuration'", TextView.class);
        target.textTimeRemain = Utils.findRequiredViewAsType(source, R.id.text_time_remain, "field 'textTimeRemain'", TextView.class);
        target.llTimeRemain = Utils.findRequiredViewAsType(source, R.id.ll_time_remain, "field 'llTimeRemain'", LinearLayout.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
        target.tvBloodGroup = Utils.findRequiredViewAsType(source, R.id.tv_blood_group, "field 'tvBloodGroup'", CustomTextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cv_status, "field 'cvStatus'", CardView.class);
        target.ctvCancel = Utils.findRequiredViewAsType(source, R.id.ctv_cancel, "field 'ctvCancel'", CustomTextView.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local first, so the fields can still be cleared after
        // this.target is reset below.
        AppointmentsClinicAdapter.BookingViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of touching the holder
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so the holder no
        // longer keeps them reachable.
        target.tvPatientid = null;
        target.tvLocation = null;
        target.videoCallWidget = null;
        target.voiceCallWidget = null;
        target.messagesWidget = null;
        target.llCallWidget = null;
        target.llDoctor = null;
        target.ivMypatients = null;
        target.tvPatientname = null;
        target.tvApntdate = null;
        target.titleCallDuration = null;
        target.textTimeRemain = null;
        target.llTimeRemain = null;
        target.tvAge = null;
        target.tvBloodGroup = null;
        target.llInfo = null;
        target.cvStatus = null;
        target.ctvCancel = null;
        target.llView = null;
    }
}
