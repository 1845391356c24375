/*
 * Connects the fields of a prescription row holder to the views of its layout, including the three
 * action areas for viewing, editing and deleting, and releases them on unbind. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's class name plus _ViewBinding and calls
 * this constructor.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.adapter.PrescriptionAdapter.PrescriptionViewHolder;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class PrescriptionAdapter$PrescriptionViewHolder_ViewBinding implements Unbinder {
  private PrescriptionViewHolder target;

  /**
   * Every lookup throws if its id is missing from source or the view has a different type; here
   * ivMypatients must be a CircleImageView, unlike the plain ImageView in the patient row.
   */
  @UiThread
  public PrescriptionAdapter$PrescriptionViewHolder_ViewBinding(PrescriptionViewHolder target,
      View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomTextView.class);
    target.ivMypatients = Utils.findRequiredViewAsType(source, R.id.iv_mypatients, "field 'ivMypatients'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", CustomTextView.class);
    target.tvSpecialist = Utils.findRequiredViewAsType(source, R.id.tv_specialist, "field 'tvSpecialist'", CustomTextView.class);
    target.ViewLayout = Utils.findRequiredViewAsType(source, R.id.ViewLayout, "field 'ViewLayout'", LinearLayout.class);
    target.EditLayout = Utils.findRequiredViewAsType(source, R.id.EditLayout, "field 'EditLayout'", LinearLayout.class);
    target.DeleteLayout = Utils.findRequiredViewAsType(source, R.id.DeleteLayout, "field 'DeleteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of clearing a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvDate = null;
    target.ivMypatients = null;
    target.tvDoctorName = null;
    target.tvSpecialist = null;
    target.ViewLayout = null;
    target.EditLayout = null;
    target.DeleteLayout = null;
  }
}
