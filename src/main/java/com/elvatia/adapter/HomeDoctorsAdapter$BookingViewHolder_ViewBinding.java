/*
 * Fills the sixteen view fields of a HomeDoctorsAdapter.BookingViewHolder from its row view, and
 * releases them again on request. The constructor looks up each view by resource id and stores it
 * in the holder. unbind hands the views back by nulling the same fields, and it may run only once
 * per binding.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.FavouriteAnimationLib.LikeButton;
import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class HomeDoctorsAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as released.
   */
  private HomeDoctorsAdapter.BookingViewHolder target;

  /**
   * Must run on the UI thread after the row layout is inflated, because every lookup searches
   * source for its id.
   */
  @UiThread
  public HomeDoctorsAdapter$BookingViewHolder_ViewBinding(HomeDoctorsAdapter.BookingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, stops construction with an
    // exception whose message carries the quoted field name.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvDoctorrating = Utils.findRequiredViewAsType(source, R.id.tv_doctorrating, "field 'tvDoctorrating'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    // This field is a plain View, so the lookup takes no class to cast to.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    target.llDoctorDetails = Utils.findRequiredViewAsType(source, R.id.ll_doctor_details, "field 'llDoctorDetails'", LinearLayout.class);
    target.ivSpecializationImg = Utils.findRequiredViewAsType(source, R.id.iv_specialization_img, "field 'ivSpecializationImg'", CircleImageView.class);
    target.btnBookapnt = Utils.findRequiredViewAsType(source, R.id.btn_bookapnt, "field 'btnBookapnt'", Button.class);
    target.heartButton = Utils.findRequiredViewAsType(source, R.id.heart_button, "field 'heartButton'", LikeButton.class);
  }

  /**
   * Overrides must call this implementation, so that the fields it clears are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeDoctorsAdapter.BookingViewHolder target = this.target;
    // A second call finds target already null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target drops this object's reference to the holder and arms the guard above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, in the same order they
    // were bound.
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
