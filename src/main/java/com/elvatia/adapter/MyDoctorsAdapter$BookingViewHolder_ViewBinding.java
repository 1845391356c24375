/*
 * Connects each view field of a doctor row holder to its view in the inflated row, and clears
 * those fields on unbind. The constructor resolves each id under the source view and casts the
 * result to the field's type, except the plain View field, which needs no cast. unbind nulls the
 * holder reference before the fields, so a repeated call throws rather than clearing twice.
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

public class MyDoctorsAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run, which marks this binding as spent.
   */
  private MyDoctorsAdapter.BookingViewHolder target;

  @UiThread
  public MyDoctorsAdapter$BookingViewHolder_ViewBinding(MyDoctorsAdapter.BookingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup carries a description naming its field, so a missing id or a view of another
    // class raises an error that points at that field.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvDoctorrating = Utils.findRequiredViewAsType(source, R.id.tv_doctorrating, "field 'tvDoctorrating'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    // The field is a plain View, so it is fetched without a type check or cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    target.llDoctorDetails = Utils.findRequiredViewAsType(source, R.id.ll_doctor_details, "field 'llDoctorDetails'", LinearLayout.class);
    target.ivSpecializationImg = Utils.findRequiredViewAsType(source, R.id.iv_specialization_img, "field 'ivSpecializationImg'", CircleImageView.class);
    target.btnBookapnt = Utils.findRequiredViewAsType(source, R.id.btn_bookapnt, "field 'btnBookapnt'", Button.class);
    // The heart is the app's own LikeButton class, so the row layout must declare that exact view
    // type for this cast to succeed.
    target.heartButton = Utils.findRequiredViewAsType(source, R.id.heart_button, "field 'heartButton'", LikeButton.class);
    target.btnRatenow = Utils.findRequiredViewAsType(source, R.id.btn_ratenow, "field 'btnRatenow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoctorsAdapter.BookingViewHolder target = this.target;
    // Blocks a second unbind, because target is already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state check above treats the binding as used from this
    // point on.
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
    target.btnRatenow = null;
  }
}
