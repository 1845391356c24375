/*
 * Connects ActivityViewPrescriptions to its layout. The constructor looks up each of the five
 * annotated views under a root view and assigns it to the activity's field, and a missing view or
 * one of the wrong type fails there. unbind reverses this by nulling the fields, and it may be
 * called only once.
 */
package com.elvatia;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomTextView;

public class ActivityViewPrescriptions_ViewBinding implements Unbinder {
  private ActivityViewPrescriptions target;

  public ActivityViewPrescriptions_ViewBinding(ActivityViewPrescriptions target) {
    // With no root given, the window's decor view is searched, so views from the whole activity
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityViewPrescriptions_ViewBinding(ActivityViewPrescriptions target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvPrescriptionlist = Utils.findRequiredViewAsType(source, R.id.rv_prescriptionlist, "field 'rvPrescriptionlist'", RecyclerView.class);
    target.ivDoctorSignature = Utils.findRequiredViewAsType(source, R.id.iv_doctor_signature, "field 'ivDoctorSignature'", ImageView.class);
    target.ctvDoctorname = Utils.findRequiredViewAsType(source, R.id.ctv_doctorname, "field 'ctvDoctorname'", CustomTextView.class);
    target.tvDoctorSig = Utils.findRequiredViewAsType(source, R.id.tv_doctor_sig, "field 'tvDoctorSig'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityViewPrescriptions target = this.target;
    // A second call finds target already null and throws, which makes unbinding a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rvPrescriptionlist = null;
    target.ivDoctorSignature = null;
    target.ctvDoctorname = null;
    target.tvDoctorSig = null;
  }
}
