/*
 * Connects ProfileOverviewFragment to its inflated layout. ButterKnife.bind finds this class by
 * the target's name plus "_ViewBinding" and constructs it with the fragment and root view. The
 * constructor writes each @BindView field with the view found by its id, and unbind nulls those
 * same fields. One instance serves one bind and unbind cycle, since unbind clears target and
 * refuses a second call.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class ProfileOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as used up.
   */
  private ProfileOverviewFragment target;

  /**
   * Each lookup requires the id to exist under source and the view to be of the named class.
   * Otherwise ButterKnife throws an IllegalStateException quoting the field description, so a
   * layout without any of these ids fails at bind time, not later in setValues.
   */
  public ProfileOverviewFragment_ViewBinding(ProfileOverviewFragment target, View source) {
    this.target = target;

    // The quoted string is only the label used in that error message; it names the field receiving
    // the view.
    target.ivOverview = Utils.findRequiredViewAsType(source, R.id.iv_overview, "field 'ivOverview'", ImageView.class);
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    target.llOverview = Utils.findRequiredViewAsType(source, R.id.ll_overview, "field 'llOverview'", LinearLayout.class);
    target.rlOverview = Utils.findRequiredViewAsType(source, R.id.rl_overview, "field 'rlOverview'", RelativeLayout.class);
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    target.tvAboutus = Utils.findRequiredViewAsType(source, R.id.tv_aboutus, "field 'tvAboutus'", CustomTextView.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.ivEducation = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'ivEducation'", ImageView.class);
    target.llEducation = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rlEducation'", RelativeLayout.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    target.ivServices = Utils.findRequiredViewAsType(source, R.id.iv_services, "field 'ivServices'", ImageView.class);
    target.llServices = Utils.findRequiredViewAsType(source, R.id.ll_services, "field 'llServices'", LinearLayout.class);
    target.rlServices = Utils.findRequiredViewAsType(source, R.id.rl_services, "field 'rlServices'", RelativeLayout.class);
    target.ivSpecilisation = Utils.findRequiredViewAsType(source, R.id.iv_specilisation, "field 'ivSpecilisation'", ImageView.class);
    target.llAwards = Utils.findRequiredViewAsType(source, R.id.ll_awards, "field 'llAwards'", LinearLayout.class);
    target.rlAwards = Utils.findRequiredViewAsType(source, R.id.rl_awards, "field 'rlAwards'", RelativeLayout.class);
    // The view under rb_rating must be a RatingBar, as setValues calls setRating on it.
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvDoctorrating = Utils.findRequiredViewAsType(source, R.id.tv_doctorrating, "field 'tvDoctorrating'", CustomTextView.class);
    target.ctvAboutus = Utils.findRequiredViewAsType(source, R.id.ctv_aboutus, "field 'ctvAboutus'", CustomTextView.class);
    target.ctvEducation = Utils.findRequiredViewAsType(source, R.id.ctv_education, "field 'ctvEducation'", CustomTextView.class);
    target.ctvWorkExp = Utils.findRequiredViewAsType(source, R.id.ctv_work_exp, "field 'ctvWorkExp'", CustomTextView.class);
    target.ctvServices = Utils.findRequiredViewAsType(source, R.id.ctv_services, "field 'ctvServices'", CustomTextView.class);
    target.ctvAwards = Utils.findRequiredViewAsType(source, R.id.ctv_awards, "field 'ctvAwards'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first. A second unbind then finds null and
    // throws instead of running again.
    ProfileOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order. After onDestroyView, any use of
    // these fields gives a NullPointerException.
    target.ivOverview = null;
    target.ivDoctor = null;
    target.tvDoctorname = null;
    target.tvDoctortype = null;
    target.tvDoctoredu = null;
    target.tvDoctorexp = null;
    target.tvDoctorloc = null;
    target.llOverview = null;
    target.rlOverview = null;
    target.ivAbout = null;
    target.tvAboutus = null;
    target.llAbout = null;
    target.rlAbout = null;
    target.ivEducation = null;
    target.llEducation = null;
    target.rlEducation = null;
    target.ivWork = null;
    target.llWork = null;
    target.rlWork = null;
    target.ivServices = null;
    target.llServices = null;
    target.rlServices = null;
    target.ivSpecilisation = null;
    target.llAwards = null;
    target.rlAwards = null;
    target.rbRating = null;
    target.tvDoctorrating = null;
    target.ctvAboutus = null;
    target.ctvEducation = null;
    target.ctvWorkExp = null;
    target.ctvServices = null;
    target.ctvAwards = null;
  }
}
