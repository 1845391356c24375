/*
 * Connects a ViewPrescriptionAdapter.PrescriptionViewHolder to its row views. The constructor
 * finds ten text views by id in the row and stores each one in the holder: five value fields whose
 * ids start with ctv and five label fields whose ids start with tv. unbind sets every field back
 * to null, and a binding can be cleared only once.
 */
package com.elvatia.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class ViewPrescriptionAdapter$PrescriptionViewHolder_ViewBinding implements Unbinder {
  private ViewPrescriptionAdapter.PrescriptionViewHolder target;

  @UiThread
  public ViewPrescriptionAdapter$PrescriptionViewHolder_ViewBinding(
      ViewPrescriptionAdapter.PrescriptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception with the quoted field name if the id is missing or its view
    // is not a CustomTextView, so a mismatched layout fails as soon as the holder is created.
    target.ctvDrugname = Utils.findRequiredViewAsType(source, R.id.ctv_drugname, "field 'ctvDrugname'", CustomTextView.class);
    target.ctvQty = Utils.findRequiredViewAsType(source, R.id.ctv_qty, "field 'ctvQty'", CustomTextView.class);
    target.ctvType = Utils.findRequiredViewAsType(source, R.id.ctv_type, "field 'ctvType'", CustomTextView.class);
    target.ctvDays = Utils.findRequiredViewAsType(source, R.id.ctv_days, "field 'ctvDays'", CustomTextView.class);
    target.ctvTime = Utils.findRequiredViewAsType(source, R.id.ctv_time, "field 'ctvTime'", CustomTextView.class);
    target.tvDrugname = Utils.findRequiredViewAsType(source, R.id.tv_drugname, "field 'tvDrugname'", CustomTextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", CustomTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", CustomTextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", CustomTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPrescriptionAdapter.PrescriptionViewHolder target = this.target;
    // The target is dropped before the fields are nulled, so a repeated unbind fails here instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvDrugname = null;
    target.ctvQty = null;
    target.ctvType = null;
    target.ctvDays = null;
    target.ctvTime = null;
    target.tvDrugname = null;
    target.tvQty = null;
    target.tvType = null;
    target.tvDays = null;
    target.tvTime = null;
  }
}
