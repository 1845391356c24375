/*
 * Connects each view field of DoctorReviewsAdapter.ReviewsViewHolder to the view with the matching
 * id in a review row, and unbind later clears them. unbind works once per instance, and any later
 * call throws IllegalStateException.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class DoctorReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  private DoctorReviewsAdapter.ReviewsViewHolder target;

  public DoctorReviewsAdapter$ReviewsViewHolder_ViewBinding(DoctorReviewsAdapter.ReviewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // the view has a different type.
    target.ivProfileimg = Utils.findRequiredViewAsType(source, R.id.iv_profileimg, "field 'ivProfileimg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", CustomTextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.ctvReviews = Utils.findRequiredViewAsType(source, R.id.ctv_reviews, "field 'ctvReviews'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DoctorReviewsAdapter.ReviewsViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind always ends
    // here.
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
