/*
 * Connects each view field of a FavoritesAdapter.BookingViewHolder to the matching child of a row
 * view, and later clears those fields. The constructor looks up every id under the source view
 * through ButterKnife's Utils helpers and stores each result in the holder. It also keeps the
 * holder, so that unbind can null the same fields afterwards. unbind works once per binding
 * object; a second call finds target already null and throws.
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

public class FavoritesAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; it stays set until unbind, and null afterwards marks
   * the binding as cleared.
   */
  private FavoritesAdapter.BookingViewHolder target;

  public FavoritesAdapter$BookingViewHolder_ViewBinding(FavoritesAdapter.BookingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a description of the field, which the helper uses in its error when the
    // id is absent under source or the view does not match the given class.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvDoctorrating = Utils.findRequiredViewAsType(source, R.id.tv_doctorrating, "field 'tvDoctorrating'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    // This field is declared as a plain View, so it uses the untyped lookup with no class check.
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
    // Reads target into a local before clearing the field, so the holder's fields can still be
    // nulled after this binding lets go of it.
    FavoritesAdapter.BookingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
