/*
 * Connects the view fields of a patient row holder to the views inside its inflated layout, and
 * later releases them. ButterKnife.bind, called from the holder's constructor, finds this class by
 * the holder's class name plus the _ViewBinding suffix and runs its constructor. unbind undoes
 * that binding exactly once.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.adapter.MyPatientsAdapter.PatientsViewHolder;
import com.elvatia.utils.CustomTextView;

public class MyPatientsAdapter$PatientsViewHolder_ViewBinding implements Unbinder {
  private PatientsViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has a different type, so the row layout must contain all seven ids.
   */
  @UiThread
  public MyPatientsAdapter$PatientsViewHolder_ViewBinding(PatientsViewHolder target, View source) {
    this.target = target;

    target.tvPatientid = Utils.findRequiredViewAsType(source, R.id.tv_patientid, "field 'tvPatientid'", CustomTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", CustomTextView.class);
    target.ivMypatients = Utils.findRequiredViewAsType(source, R.id.iv_mypatients, "field 'ivMypatients'", ImageView.class);
    target.tvPatientname = Utils.findRequiredViewAsType(source, R.id.tv_patientname, "field 'tvPatientname'", CustomTextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
    target.tvBloodGroup = Utils.findRequiredViewAsType(source, R.id.tv_blood_group, "field 'tvBloodGroup'", CustomTextView.class);
    target.tvPhoneno = Utils.findRequiredViewAsType(source, R.id.tv_phoneno, "field 'tvPhoneno'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientsViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientid = null;
    target.tvLocation = null;
    target.ivMypatients = null;
    target.tvPatientname = null;
    target.tvAge = null;
    target.tvBloodGroup = null;
    target.tvPhoneno = null;
  }
}
