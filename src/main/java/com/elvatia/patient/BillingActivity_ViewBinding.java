/*
 * Binds BillingActivity's toolbar and no-data text view in ButterKnife's binder form: lookups run
 * under the given source view, which is the window's decor view for the one-argument constructor.
 * unbind nulls both fields after clearing the target, so unbinding twice throws
 * IllegalStateException.
 */
package com.elvatia.patient;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  public BillingActivity_ViewBinding(BillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, naming the field in the
    // message.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvNoData = null;
  }
}
