/*
 * Binds the two views of a HomeSpecialtiesAdapter.BookingViewHolder by resource id, the
 * specialization image and its name text, and clears both on unbind.
 */
package com.elvatia.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class HomeSpecialtiesAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  private HomeSpecialtiesAdapter.BookingViewHolder target;

  @UiThread
  public HomeSpecialtiesAdapter$BookingViewHolder_ViewBinding(
      HomeSpecialtiesAdapter.BookingViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type ends construction with an
    // exception that names the field.
    target.ivSpecializationImg = Utils.findRequiredViewAsType(source, R.id.iv_specialization_img, "field 'ivSpecializationImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSpecialtiesAdapter.BookingViewHolder target = this.target;
    // Target is nulled before the fields are cleared, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpecializationImg = null;
    target.tvName = null;
  }
}
