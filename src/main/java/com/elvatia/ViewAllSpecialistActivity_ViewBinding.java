/*
 * Binds the activity's tvNoData field to the TextView with id tv_no_data and clears that field on
 * unbind. When no view is given, the window's decor view is the search root. ButterKnife's lookup
 * throws if the view is missing or is not a TextView.
 */
package com.elvatia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewAllSpecialistActivity_ViewBinding implements Unbinder {
  private ViewAllSpecialistActivity target;

  public ViewAllSpecialistActivity_ViewBinding(ViewAllSpecialistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewAllSpecialistActivity_ViewBinding(ViewAllSpecialistActivity target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewAllSpecialistActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
