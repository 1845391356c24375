/*
 * Connects PatientDashboardActivity's annotated fields to the views under a root view and routes
 * four View links to its onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. The two-argument constructor looks up each required view by ID, checks
 * its type and stores it on the target; for each clickable link it also keeps the view in a
 * private field, so that unbind can detach the listener later. unbind nulls every field it set,
 * clears the four listeners, and can only run once.
 */
package com.elvatia;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomTextView;

public class PatientDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PatientDashboardActivity target;

  /**
   * Kept only so unbind can remove the click listener from the appointments link; the three fields
   * below serve the same purpose for prescriptions, medical records and billing.
   */
  private View view7f0900c9;

  private View view7f0900fb;

  private View view7f0900f3;

  private View view7f0900cc;

  public PatientDashboardActivity_ViewBinding(PatientDashboardActivity target) {
    // Binds against the whole window, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PatientDashboardActivity_ViewBinding(final PatientDashboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    target.ctvAllApntsCount = Utils.findRequiredViewAsType(source, R.id.ctv_all_apnts_count, "field 'ctvAllApntsCount'", CustomTextView.class);
    target.ctvAllPresCount = Utils.findRequiredViewAsType(source, R.id.ctv_all_pres_count, "field 'ctvAllPresCount'", CustomTextView.class);
    target.ctvAllMedCount = Utils.findRequiredViewAsType(source, R.id.ctv_all_med_count, "field 'ctvAllMedCount'", CustomTextView.class);
    target.ctvAllBillCount = Utils.findRequiredViewAsType(source, R.id.ctv_all_bill_count, "field 'ctvAllBillCount'", CustomTextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvApnts = Utils.findRequiredViewAsType(source, R.id.tv_apnts, "field 'tvApnts'", CustomTextView.class);
    // For click targets the view is found once, cast for the field, and then kept for listener
    // removal; the two steps give separate errors for a missing view and for a wrong type.
    view = Utils.findRequiredView(source, R.id.ctv_appointments, "field 'ctvAppointments' and method 'onViewClicked'");
    target.ctvAppointments = Utils.castView(view, R.id.ctv_appointments, "field 'ctvAppointments'", CustomTextView.class);
    view7f0900c9 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrescriptions = Utils.findRequiredViewAsType(source, R.id.tv_prescriptions, "field 'tvPrescriptions'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_prescriptions, "field 'ctvPrescriptions' and method 'onViewClicked'");
    target.ctvPrescriptions = Utils.castView(view, R.id.ctv_prescriptions, "field 'ctvPrescriptions'", CustomTextView.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMedicalrecords = Utils.findRequiredViewAsType(source, R.id.tv_medicalrecords, "field 'tvMedicalrecords'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_medicalrecords, "field 'ctvMedicalrecords' and method 'onViewClicked'");
    target.ctvMedicalrecords = Utils.castView(view, R.id.ctv_medicalrecords, "field 'ctvMedicalrecords'", CustomTextView.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBilling = Utils.findRequiredViewAsType(source, R.id.tv_billing, "field 'tvBilling'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_billing, "field 'ctvBilling' and method 'onViewClicked'");
    target.ctvBilling = Utils.castView(view, R.id.ctv_billing, "field 'ctvBilling'", CustomTextView.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then cleared first, so a second call throws instead of clearing the
    // fields twice.
    PatientDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field bound above; views that the activity looks up itself in onCreate are
    // not touched.
    target.ivDoctor = null;
    target.tvDoctorname = null;
    target.tvDoctoredu = null;
    target.tvDoctortype = null;
    target.tvDoctorexp = null;
    target.tvDoctorloc = null;
    target.ctvAllApntsCount = null;
    target.ctvAllPresCount = null;
    target.ctvAllMedCount = null;
    target.ctvAllBillCount = null;
    target.tbToolbar = null;
    target.tvApnts = null;
    target.ctvAppointments = null;
    target.tvPrescriptions = null;
    target.ctvPrescriptions = null;
    target.tvMedicalrecords = null;
    target.ctvMedicalrecords = null;
    target.tvBilling = null;
    target.ctvBilling = null;

    // The listeners are removed through the kept views because the target fields are already null;
    // this drops each anonymous listener's reference to the activity.
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
