/*
 * Looks up the tv_no_data TextView in AppointmentsFragment's layout and stores it in the
 * fragment's tvNoData field. unbind sets that field back to null and drops its own target, so a
 * second unbind throws IllegalStateException.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;

public class AppointmentsFragment_ViewBinding implements Unbinder {
  private AppointmentsFragment target;

  public AppointmentsFragment_ViewBinding(AppointmentsFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
