/*
 * Looks up the fragment's no-data label in the inflated view and stores it in tvNoData, failing
 * with the field description if it is absent. unbind nulls the field and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;

public class AppointmentsOnlineFragment_ViewBinding implements Unbinder {
  private AppointmentsOnlineFragment target;

  public AppointmentsOnlineFragment_ViewBinding(AppointmentsOnlineFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentsOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
