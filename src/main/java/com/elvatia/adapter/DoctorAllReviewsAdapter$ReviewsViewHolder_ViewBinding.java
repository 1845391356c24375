/*
 * Connects each view field of DoctorAllReviewsAdapter.ReviewsViewHolder to the view with the
 * matching id in a review row, and unbind later clears them. The constructor must run on the UI
 * thread. unbind works once per instance, and any later call throws.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class DoctorAllReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  private DoctorAllReviewsAdapter.ReviewsViewHolder target;

  @UiThread
  public DoctorAllReviewsAdapter$ReviewsViewHolder_ViewBinding(
      DoctorAllReviewsAdapter.ReviewsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the row or the view has a different type.
    target.ivProfileimg = Utils.findRequiredViewAsType(source, R.id.iv_profileimg, "field 'ivProfileimg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", CustomTextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.ctvReviews = Utils.findRequiredViewAsType(source, R.id.ctv_reviews, "field 'ctvReviews'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAllReviewsAdapter.ReviewsViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind always reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.ivProfileimg = null;
    target.tvName = null;
    target.tvDays = null;
    target.rbRating = null;
    target.ctvReviews = null;
  }
}
