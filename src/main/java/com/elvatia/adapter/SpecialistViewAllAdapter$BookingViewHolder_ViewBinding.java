/*
 * Connects a SpecialistViewAllAdapter.BookingViewHolder to its row views. The constructor finds
 * the image view and the name view by id inside the inflated row and stores them in the holder's
 * fields, and unbind clears those fields again. The stored target also records whether the binding
 * is still live, so a binding can be cleared only once.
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

public class SpecialistViewAllAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  private SpecialistViewAllAdapter.BookingViewHolder target;

  @UiThread
  public SpecialistViewAllAdapter$BookingViewHolder_ViewBinding(
      SpecialistViewAllAdapter.BookingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or its view has
    // another type, so a mismatched layout fails as soon as the holder is created.
    target.ivSpecializationImg = Utils.findRequiredViewAsType(source, R.id.iv_specialization_img, "field 'ivSpecializationImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialistViewAllAdapter.BookingViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind fails here instead of clearing an
    // already empty holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpecializationImg = null;
    target.tvName = null;
  }
}
