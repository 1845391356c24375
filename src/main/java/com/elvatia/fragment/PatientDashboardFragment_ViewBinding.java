/*
 * Connects PatientDashboardFragment to its inflated layout. The constructor looks up every view
 * the fragment marks with @BindView, casts it to the field's type and stores it on the target. It
 * also attaches a debouncing click listener to the four link views, and that listener forwards
 * taps to onViewClicked. Those four views are kept in their own fields so unbind can remove their
 * listeners later. unbind nulls every target field and listener and may be called once; a second
 * call throws.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class PatientDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PatientDashboardFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View view7f0900c9;

  private View view7f0900fb;

  private View view7f0900f3;

  private View view7f0900cc;

  public PatientDashboardFragment_ViewBinding(final PatientDashboardFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here at bind time, and the quoted field name appears
    // in the error, instead of failing later as a null or a bad cast.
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
    target.tvApnts = Utils.findRequiredViewAsType(source, R.id.tv_apnts, "field 'tvApnts'", CustomTextView.class);
    target.tvPrescriptions = Utils.findRequiredViewAsType(source, R.id.tv_prescriptions, "field 'tvPrescriptions'", CustomTextView.class);
    target.tvMedicalrecords = Utils.findRequiredViewAsType(source, R.id.tv_medicalrecords, "field 'tvMedicalrecords'", CustomTextView.class);
    target.tvBilling = Utils.findRequiredViewAsType(source, R.id.tv_billing, "field 'tvBilling'", CustomTextView.class);
    // For clickable views the view is found first and cast afterwards, so one reference serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ctv_appointments, "field 'ctvAppointments' and method 'onViewClicked'");
    target.ctvAppointments = Utils.castView(view, R.id.ctv_appointments, "field 'ctvAppointments'", CustomTextView.class);
    view7f0900c9 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_prescriptions, "field 'ctvPrescriptions' and method 'onViewClicked'");
    target.ctvPrescriptions = Utils.castView(view, R.id.ctv_prescriptions, "field 'ctvPrescriptions'", CustomTextView.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_medicalrecords, "field 'ctvMedicalrecords' and method 'onViewClicked'");
    target.ctvMedicalrecords = Utils.castView(view, R.id.ctv_medicalrecords, "field 'ctvMedicalrecords'", CustomTextView.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_billing, "field 'ctvBilling' and method 'onViewClicked'");
    target.ctvBilling = Utils.castView(view, R.id.ctv_billing, "field 'ctvBilling'", CustomTextView.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first marks the binding as cleared before the
    // fields are reset.
    PatientDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvApnts = null;
    target.tvPrescriptions = null;
    target.tvMedicalrecords = null;
    target.tvBilling = null;
    target.ctvAppointments = null;
    target.ctvPrescriptions = null;
    target.ctvMedicalrecords = null;
    target.ctvBilling = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // reachable through detached views.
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
