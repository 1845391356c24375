/*
 * Binds ActivityMyPatients' two annotated views; the one-argument constructor uses the activity
 * window's decor view as the root. Each lookup fails with the quoted field description if the
 * layout lacks the id, and unbind clears both fields and throws if called twice.
 */
package com.elvatia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomTextView;

public class ActivityMyPatients_ViewBinding implements Unbinder {
  private ActivityMyPatients target;

  public ActivityMyPatients_ViewBinding(ActivityMyPatients target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyPatients_ViewBinding(ActivityMyPatients target, View source) {
    this.target = target;

    target.tvMypatient = Utils.findRequiredViewAsType(source, R.id.tv_mypatient, "field 'tvMypatient'", CustomTextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyPatients target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMypatient = null;
    target.tvNoData = null;
  }
}
