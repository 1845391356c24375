/*
 * ButterKnife binding for MedicalRecordsListActivity: the constructor looks up the toolbar,
 * empty-state text and upload button by ID inside the given view, or the window's decor view, and
 * assigns them to the activity's fields. unbind nulls those fields and drops the activity
 * reference.
 */
package com.elvatia.patient;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MedicalRecordsListActivity_ViewBinding implements Unbinder {
  private MedicalRecordsListActivity target;

  public MedicalRecordsListActivity_ViewBinding(MedicalRecordsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalRecordsListActivity_ViewBinding(MedicalRecordsListActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.addPrescription = Utils.findRequiredViewAsType(source, R.id.addPrescription, "field 'addPrescription'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MedicalRecordsListActivity target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvNoData = null;
    target.addPrescription = null;
  }
}
