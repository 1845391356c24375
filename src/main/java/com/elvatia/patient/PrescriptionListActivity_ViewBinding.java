/*
 * Finds the toolbar, the no-data text and the add button of a PrescriptionListActivity by resource
 * id in a view tree, stores them in its fields, and nulls them again on unbind.
 */
package com.elvatia.patient;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PrescriptionListActivity_ViewBinding implements Unbinder {
  private PrescriptionListActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public PrescriptionListActivity_ViewBinding(PrescriptionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionListActivity_ViewBinding(PrescriptionListActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.addPrescription = Utils.findRequiredViewAsType(source, R.id.addPrescription, "field 'addPrescription'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PrescriptionListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvNoData = null;
    target.addPrescription = null;
  }
}
