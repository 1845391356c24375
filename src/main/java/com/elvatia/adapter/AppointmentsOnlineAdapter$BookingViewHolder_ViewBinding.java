/*
 * Connects each view field of the appointment row holder to the matching view in an inflated row
 * layout, and later disconnects them. The constructor does every lookup at once, so a holder is
 * either fully populated or construction fails. unbind then nulls the same fields and can run only
 * once per binding.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class AppointmentsOnlineAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which holder to clear. It becomes null once unbind has run.
   */
  private AppointmentsOnlineAdapter.BookingViewHolder target;

  /**
   * Each lookup searches source by resource id and casts the result to the field's type. If an id
   * is absent or the view has another type, ButterKnife throws, and the quoted field description
   * names the failing field in that error.
   */
  public AppointmentsOnlineAdapter$BookingViewHolder_ViewBinding(
      AppointmentsOnlineAdapter.BookingViewHolder target, View source) {
    this.target = target;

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
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layoutCancel, "field 'layoutCancel'", LinearLayout.class);
    target.ctvCancel = Utils.findRequiredViewAsType(source, R.id.ctv_cancel, "field 'ctvCancel'", CustomTextView.class);
    target.imageViewCancel = Utils.findRequiredViewAsType(source, R.id.imageViewCancel, "field 'imageViewCancel'", ImageView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  /**
   * Must be called at most once, because the target reference doubles as the still-bound flag.
   */
  @Override
  public void unbind() {
    AppointmentsOnlineAdapter.BookingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above instead of working on an
    // already cleared holder again.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views. Any use of these
    // fields after unbind then fails with a null reference instead of touching a discarded view.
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
    target.layoutCancel = null;
    target.ctvCancel = null;
    target.imageViewCancel = null;
    target.llView = null;
  }
}
