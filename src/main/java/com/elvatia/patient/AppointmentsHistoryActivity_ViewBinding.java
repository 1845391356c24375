/*
 * Binds AppointmentsHistoryActivity's toolbar in ButterKnife's binder form: the one-argument
 * constructor searches the window's decor view. unbind nulls the field after clearing the target,
 * so a second unbind throws IllegalStateException.
 */
package com.elvatia.patient;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;

public class AppointmentsHistoryActivity_ViewBinding implements Unbinder {
  private AppointmentsHistoryActivity target;

  public AppointmentsHistoryActivity_ViewBinding(AppointmentsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentsHistoryActivity_ViewBinding(AppointmentsHistoryActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or not a Toolbar, naming the field in the message.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AppointmentsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
  }
}
