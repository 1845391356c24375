/*
 * Fills the view fields of a doctor search-result row holder by looking each one up by id under
 * the row's root view, and nulls them again on unbind. The constructor uses Utils.findRequiredView
 * and findRequiredViewAsType, which throw when an id is absent or the view has a different class,
 * so a layout mismatch fails when the row is created rather than later. Call unbind once per
 * instance, after construction.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.FavouriteAnimationLib.LikeButton;
import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class SearchDoctorsAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null so that a second unbind call can be
   * detected.
   */
  private SearchDoctorsAdapter.BookingViewHolder target;

  public SearchDoctorsAdapter$BookingViewHolder_ViewBinding(
      SearchDoctorsAdapter.BookingViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name in its description string, so a missing or wrongly typed
    // view reports which field could not be bound.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvDoctorrating = Utils.findRequiredViewAsType(source, R.id.tv_doctorrating, "field 'tvDoctorrating'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    // This lookup has no type check because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    target.llDoctorDetails = Utils.findRequiredViewAsType(source, R.id.ll_doctor_details, "field 'llDoctorDetails'", LinearLayout.class);
    target.ivSpecializationImg = Utils.findRequiredViewAsType(source, R.id.iv_specialization_img, "field 'ivSpecializationImg'", CircleImageView.class);
    target.btnBookapnt = Utils.findRequiredViewAsType(source, R.id.btn_bookapnt, "field 'btnBookapnt'", Button.class);
    target.heartButton = Utils.findRequiredViewAsType(source, R.id.heart_button, "field 'heartButton'", LikeButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the holder's fields can still be cleared after the shared
    // reference is nulled.
    SearchDoctorsAdapter.BookingViewHolder target = this.target;
    // Only a repeat call reaches this throw, because the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.ivDoctor = null;
    target.tvDoctorname = null;
    target.tvDoctoredu = null;
    target.tvDoctortype = null;
    target.tvDoctorexp = null;
    target.llDoctor = null;
    target.rbRating = null;
    target.tvDoctorrating = null;
    target.tvDoctorloc = null;
    target.view = null;
    target.tvLikes = null;
    target.tvPrice = null;
    target.llDoctorDetails = null;
    target.ivSpecializationImg = null;
    target.btnBookapnt = null;
    target.heartButton = null;
  }
}
