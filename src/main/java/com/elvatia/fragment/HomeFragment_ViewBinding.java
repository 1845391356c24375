/*
 * Connects HomeFragment's annotated fields and its click handler to views in the inflated root.
 * Each required lookup fails when the id is missing or the view has the wrong type, and the
 * description string names the field or method involved. Three views get click listeners that
 * forward to onViewClicked, and they are kept in fields so that unbind can detach them. unbind
 * nulls every bound field, removes the listeners and throws IllegalStateException if called twice.
 */
package com.elvatia.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View doctorsViewallView;

  private View viewallSpecialistView;

  private View btnSearchnowView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.doctors_viewall, "field 'doctorsViewall' and method 'onViewClicked'");
    target.doctorsViewall = Utils.castView(view, R.id.doctors_viewall, "field 'doctorsViewall'", CustomTextView.class);
    doctorsViewallView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewall_specialist, "field 'viewallSpecialist' and method 'onViewClicked'");
    target.viewallSpecialist = Utils.castView(view, R.id.viewall_specialist, "field 'viewallSpecialist'", CustomTextView.class);
    viewallSpecialistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", CustomEditext.class);
    target.etHospital = Utils.findRequiredViewAsType(source, R.id.et_hospital, "field 'etHospital'", CustomEditext.class);
    target.ctvFinddoctors = Utils.findRequiredViewAsType(source, R.id.ctv_finddoctors, "field 'ctvFinddoctors'", CustomTextView.class);
    // btn_searchnow is looked up only for its click listener; HomeFragment sets btnSearchnow
    // itself in initview.
    view = Utils.findRequiredView(source, R.id.btn_searchnow, "method 'onViewClicked'");
    btnSearchnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields a second
    // time.
    this.target = null;

    target.doctorsViewall = null;
    target.viewallSpecialist = null;
    target.etLocation = null;
    target.etHospital = null;
    target.ctvFinddoctors = null;

    doctorsViewallView.setOnClickListener(null);
    doctorsViewallView = null;
    viewallSpecialistView.setOnClickListener(null);
    viewallSpecialistView = null;
    btnSearchnowView.setOnClickListener(null);
    btnSearchnowView = null;
  }
}
