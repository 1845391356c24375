/*
 * Connects ActivityDoctorProfile to its layout. The constructor finds tv_bookapnt under the source
 * view (the window's decor view by default), stores it in tvBookapnt and sends its clicks through
 * a DebouncingOnClickListener to onViewClicked. unbind undoes this and clears target, so calling
 * it a second time throws IllegalStateException.
 */
package com.elvatia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomButton;

public class ActivityDoctorProfile_ViewBinding implements Unbinder {
  private ActivityDoctorProfile target;

  private View view7f09034e;

  public ActivityDoctorProfile_ViewBinding(ActivityDoctorProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorProfile_ViewBinding(final ActivityDoctorProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_bookapnt; the message names the field and
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_bookapnt, "field 'tvBookapnt' and method 'onViewClicked'");
    target.tvBookapnt = Utils.castView(view, R.id.tv_bookapnt, "field 'tvBookapnt'", CustomButton.class);
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDoctorProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookapnt = null;

    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
  }
}
