/*
 * Connects AppointmentSuccessActivity to its layout. The constructor assigns each annotated view
 * from the root and wires the return button's click to onViewClicked. It keeps that button so
 * unbind can detach the listener as well as null the fields.
 */
package com.elvatia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomTextView;

public class AppointmentSuccessActivity_ViewBinding implements Unbinder {
  private AppointmentSuccessActivity target;

  private View viewBtnReturn;

  public AppointmentSuccessActivity_ViewBinding(AppointmentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentSuccessActivity_ViewBinding(final AppointmentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the failure description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onViewClicked'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", CustomButton.class);
    // Kept only so unbind can remove the click listener later.
    viewBtnReturn = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so rapid taps start Home only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ctvDoctorname = Utils.findRequiredViewAsType(source, R.id.ctv_doctorname, "field 'ctvDoctorname'", CustomTextView.class);
    target.ctvDate = Utils.findRequiredViewAsType(source, R.id.ctv_date, "field 'ctvDate'", CustomTextView.class);
    target.tvApntBooked = Utils.findRequiredViewAsType(source, R.id.tv_apnt_booked, "field 'tvApntBooked'", CustomTextView.class);
    target.tvApntBookedwith = Utils.findRequiredViewAsType(source, R.id.tv_apnt_bookedwith, "field 'tvApntBookedwith'", CustomTextView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AppointmentSuccessActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReturn = null;
    target.ctvDoctorname = null;
    target.ctvDate = null;
    target.tvApntBooked = null;
    target.tvApntBookedwith = null;
    target.tvOn = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
  }
}
