/*
 * Finds the four views of MedicalRecordUploadActivity by id in a root view, stores them in the
 * activity's fields, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has another type. No listeners are attached here; the activity adds its own. unbind
 * works once, and a second call throws because target is already null.
 */
package com.elvatia.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;

public class MedicalRecordUploadActivity_ViewBinding implements Unbinder {
  private MedicalRecordUploadActivity target;

  public MedicalRecordUploadActivity_ViewBinding(MedicalRecordUploadActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalRecordUploadActivity_ViewBinding(MedicalRecordUploadActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.editTextDescription, "field 'editTextDescription'", CustomEditext.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", CustomTextView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", CustomButton.class);
  }

  @Override
  public void unbind() {
    MedicalRecordUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.editTextDescription = null;
    target.fileName = null;
    target.btnUpload = null;
  }
}
