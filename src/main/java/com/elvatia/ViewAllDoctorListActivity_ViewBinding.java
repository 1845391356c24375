/*
 * Finds the required no-data TextView in the given view tree when constructed and clears it on
 * unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.elvatia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewAllDoctorListActivity_ViewBinding implements Unbinder {
  private ViewAllDoctorListActivity target;

  public ViewAllDoctorListActivity_ViewBinding(ViewAllDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewAllDoctorListActivity_ViewBinding(ViewAllDoctorListActivity target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewAllDoctorListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
