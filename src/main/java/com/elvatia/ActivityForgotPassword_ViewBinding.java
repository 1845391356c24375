/*
 * Connects ActivityForgotPassword to its layout. The constructor finds et_email and btn_submit
 * under the source view (the window's decor view by default), stores them in etEmail and
 * btnSubmit, and sends submit clicks through a DebouncingOnClickListener to onViewClicked. unbind
 * clears both fields and the listener and sets target to null, so calling it a second time throws
 * IllegalStateException.
 */
package com.elvatia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;

public class ActivityForgotPassword_ViewBinding implements Unbinder {
  private ActivityForgotPassword target;

  private View view7f090081;

  public ActivityForgotPassword_ViewBinding(ActivityForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityForgotPassword_ViewBinding(final ActivityForgotPassword target, View source) {
    this.target = target;

    View view;
    // Only the field reference is stored for etEmail because it has no listener; the call throws
    // if the view is missing or of the wrong type.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditext.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", CustomButton.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnSubmit = null;

    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
