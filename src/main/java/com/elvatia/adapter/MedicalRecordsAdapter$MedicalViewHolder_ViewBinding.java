/*
 * Binds the nine views of a medical record row onto the holder's fields by resource id, and clears
 * them again on unbind. The constructor looks up each view in the source view and casts it.
 * Utils.findRequiredViewAsType fails with the quoted field name if a view is missing or has the
 * wrong type. The binding keeps the holder as its target until unbind, and unbind can run only
 * once: a second call throws because the target is already null.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class MedicalRecordsAdapter$MedicalViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind. A null value marks the bindings as already
   * cleared.
   */
  private MedicalRecordsAdapter.MedicalViewHolder target;

  public MedicalRecordsAdapter$MedicalViewHolder_ViewBinding(
      MedicalRecordsAdapter.MedicalViewHolder target,
      View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomTextView.class);
    target.ivMypatients = Utils.findRequiredViewAsType(source, R.id.iv_mypatients, "field 'ivMypatients'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", CustomTextView.class);
    target.tvSpecialist = Utils.findRequiredViewAsType(source, R.id.tv_specialist, "field 'tvSpecialist'", CustomTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomTextView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", CustomTextView.class);
    target.ViewLayout = Utils.findRequiredViewAsType(source, R.id.ViewLayout, "field 'ViewLayout'", LinearLayout.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.imageDelete, "field 'imageDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedicalRecordsAdapter.MedicalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call reaches the exception
    // above instead of nulling the fields twice.
    this.target = null;

    // Each bound field is reset so the holder no longer refers to the row's views.
    target.tvId = null;
    target.tvDate = null;
    target.ivMypatients = null;
    target.tvDoctorName = null;
    target.tvSpecialist = null;
    target.tvDescription = null;
    target.tvFileName = null;
    target.ViewLayout = null;
    target.imageDelete = null;
  }
}
