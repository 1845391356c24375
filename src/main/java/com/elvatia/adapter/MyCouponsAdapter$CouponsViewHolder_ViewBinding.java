/*
 * Connects each view field of a coupon row holder to its view in the inflated row, and clears
 * those fields again on unbind. The constructor looks up each id under the source view and casts
 * the result to the field's declared type. unbind drops the holder reference first and then nulls
 * every field, so calling it a second time throws instead of running again.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class MyCouponsAdapter$CouponsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a spent binding
   * is recognised.
   */
  private MyCouponsAdapter.CouponsViewHolder target;

  @UiThread
  public MyCouponsAdapter$CouponsViewHolder_ViewBinding(MyCouponsAdapter.CouponsViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field for the error raised when the id is absent from the
    // row or its view is not of the requested class, so the class passed here must match the
    // field's type.
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", CircleImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", CustomTextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", CustomTextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", CustomTextView.class);
    target.llGradient = Utils.findRequiredViewAsType(source, R.id.ll_gradient, "field 'llGradient'", LinearLayout.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", CustomTextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsAdapter.CouponsViewHolder target = this.target;
    // A second unbind reaches this check with target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as spent even if a later step
    // were to stop partway.
    this.target = null;

    target.ivCoupon = null;
    target.tvCouponName = null;
    target.tvCouponDesc = null;
    target.llCoupon = null;
    target.tvDiscount = null;
    target.llGradient = null;
    target.tvValidity = null;
    target.ivCopy = null;
  }
}
