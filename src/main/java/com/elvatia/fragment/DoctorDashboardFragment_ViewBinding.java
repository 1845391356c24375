/*
 * Connects DoctorDashboardFragment's nineteen bound fields to views in the inflated layout and
 * routes taps on its four link views to onViewClicked. The constructor looks up each view by id,
 * failing with the given description if one is absent or of the wrong type. For each link it also
 * keeps the view so the listener can be detached later. unbind may run only once per binding: it
 * clears the target first, nulls every field, then removes the four listeners.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class DoctorDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so a second unbind finds it null and throws.
   */
  private DoctorDashboardFragment target;

  /**
   * The link views are held here rather than read back from the fragment, because unbind has
   * already nulled the fragment's fields by the time it removes their listeners.
   */
  private View mypatientsClickView;
  private View allApntsClickView;
  private View tdyApntsClickView;
  private View upcomingApntsClickView;

  public DoctorDashboardFragment_ViewBinding(final DoctorDashboardFragment target, View source) {
    this.target = target;

    View view;
    target.ctvTotalpatients = Utils.findRequiredViewAsType(source, R.id.ctv_totalpatients, "field 'ctvTotalpatients'", CustomTextView.class);
    // The view is found untyped first so that the same view can be cast into the field and also
    // kept for its listener. The description names both the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ctv_mypatients, "field 'ctvMypatients' and method 'onViewClicked'");
    target.ctvMypatients = Utils.castView(view, R.id.ctv_mypatients, "field 'ctvMypatients'", CustomTextView.class);
    mypatientsClickView = view;
    // The debouncing listener drops rapid repeat taps and forwards the tapped view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvAllapnts = Utils.findRequiredViewAsType(source, R.id.ctv_allapnts, "field 'ctvAllapnts'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_all_apnts, "field 'ctvAllApnts' and method 'onViewClicked'");
    target.ctvAllApnts = Utils.castView(view, R.id.ctv_all_apnts, "field 'ctvAllApnts'", CustomTextView.class);
    allApntsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvTodayapnts = Utils.findRequiredViewAsType(source, R.id.ctv_todayapnts, "field 'ctvTodayapnts'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_tdy_apnts, "field 'ctvTdyApnts' and method 'onViewClicked'");
    target.ctvTdyApnts = Utils.castView(view, R.id.ctv_tdy_apnts, "field 'ctvTdyApnts'", CustomTextView.class);
    tdyApntsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvUpcomingapnts = Utils.findRequiredViewAsType(source, R.id.ctv_upcomingapnts, "field 'ctvUpcomingapnts'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_upcoming_apnts, "field 'ctvUpcomingApnts' and method 'onViewClicked'");
    target.ctvUpcomingApnts = Utils.castView(view, R.id.ctv_upcoming_apnts, "field 'ctvUpcomingApnts'", CustomTextView.class);
    upcomingApntsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields take no clicks and are bound by id and type only.
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", CustomTextView.class);
    target.tvDoctoredu = Utils.findRequiredViewAsType(source, R.id.tv_doctoredu, "field 'tvDoctoredu'", CustomTextView.class);
    target.tvDoctortype = Utils.findRequiredViewAsType(source, R.id.tv_doctortype, "field 'tvDoctortype'", CustomTextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.tvDoctorexp = Utils.findRequiredViewAsType(source, R.id.tv_doctorexp, "field 'tvDoctorexp'", CustomTextView.class);
    target.tvDoctorloc = Utils.findRequiredViewAsType(source, R.id.tv_doctorloc, "field 'tvDoctorloc'", CustomTextView.class);
    target.ctvPatientCount = Utils.findRequiredViewAsType(source, R.id.ctv_patient_count, "field 'ctvPatientCount'", CustomTextView.class);
    target.ctvAllapntCount = Utils.findRequiredViewAsType(source, R.id.ctv_allapnt_count, "field 'ctvAllapntCount'", CustomTextView.class);
    target.ctvTdyapntsCount = Utils.findRequiredViewAsType(source, R.id.ctv_tdyapnts_count, "field 'ctvTdyapntsCount'", CustomTextView.class);
    target.ctvUpapntsCount = Utils.findRequiredViewAsType(source, R.id.ctv_upapnts_count, "field 'ctvUpapntsCount'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DoctorDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before touching the views means the binding is already marked cleared if
    // a later line throws.
    this.target = null;

    target.ctvTotalpatients = null;
    target.ctvMypatients = null;
    target.ctvAllapnts = null;
    target.ctvAllApnts = null;
    target.ctvTodayapnts = null;
    target.ctvTdyApnts = null;
    target.ctvUpcomingapnts = null;
    target.ctvUpcomingApnts = null;
    target.ivDoctor = null;
    target.tvDoctorname = null;
    target.tvDoctoredu = null;
    target.tvDoctortype = null;
    target.llDoctor = null;
    target.tvDoctorexp = null;
    target.tvDoctorloc = null;
    target.ctvPatientCount = null;
    target.ctvAllapntCount = null;
    target.ctvTdyapntsCount = null;
    target.ctvUpapntsCount = null;

    // Each listener is an anonymous class holding the final target, so removing it stops the views
    // from referencing the fragment after unbind.
    mypatientsClickView.setOnClickListener(null);
    mypatientsClickView = null;
    allApntsClickView.setOnClickListener(null);
    allApntsClickView = null;
    tdyApntsClickView.setOnClickListener(null);
    tdyApntsClickView = null;
    upcomingApntsClickView.setOnClickListener(null);
    upcomingApntsClickView = null;
  }
}
