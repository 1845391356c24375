/*
 * Looks up each widget of the prescription form by resource id in a given view tree and stores it
 * in the matching field of a PrescriptionFormActivity, then clears those same fields on unbind.
 * Every lookup is required and fails if its id is missing or names a view of another class, so
 * binding must run after the activity's layout is set. Unbinding is allowed once only.
 */
package com.elvatia.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Holds the activity whose fields were filled; it is nulled on unbind, and a null value marks that
 * unbinding already happened.
 */
public class PrescriptionFormActivity_ViewBinding implements Unbinder {
  private PrescriptionFormActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched; the
   * content view must already be in place.
   */
  public PrescriptionFormActivity_ViewBinding(PrescriptionFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description such as field 'tbToolbar' so that a missing or wrongly typed
   * view raises an error naming the field; the first failure throws and stops binding, leaving the
   * later fields unset.
   */
  public PrescriptionFormActivity_ViewBinding(PrescriptionFormActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.et_dob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'et_dob'", CustomEditext.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", CustomEditext.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", CustomEditext.class);
    target.spinnerHeight = Utils.findRequiredViewAsType(source, R.id.spinnerHeight, "field 'spinnerHeight'", AppCompatSpinner.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", CustomEditext.class);
    target.spinnerWeight = Utils.findRequiredViewAsType(source, R.id.spinnerWeight, "field 'spinnerWeight'", AppCompatSpinner.class);
    target.et_lmp = Utils.findRequiredViewAsType(source, R.id.et_lmp, "field 'et_lmp'", CustomEditext.class);
    target.et_chief_complaints = Utils.findRequiredViewAsType(source, R.id.et_chief_complaints, "field 'et_chief_complaints'", CustomEditext.class);
    target.et_point_history = Utils.findRequiredViewAsType(source, R.id.et_point_history, "field 'et_point_history'", CustomEditext.class);
    target.et_lab_finding = Utils.findRequiredViewAsType(source, R.id.et_lab_finding, "field 'et_lab_finding'", CustomEditext.class);
    target.et_investigation = Utils.findRequiredViewAsType(source, R.id.et_investigation, "field 'et_investigation'", CustomEditext.class);
    target.et_diagnosis = Utils.findRequiredViewAsType(source, R.id.et_diagnosis, "field 'et_diagnosis'", CustomEditext.class);
    target.et_special_instruction = Utils.findRequiredViewAsType(source, R.id.et_special_instruction, "field 'et_special_instruction'", CustomEditext.class);
    // Only the container itself is bound here; any child views added to it at run time are not
    // tracked by this class.
    target.containerDrugs = Utils.findRequiredViewAsType(source, R.id.containerDrugs, "field 'containerDrugs'", LinearLayout.class);
    target.btn_add_more_drugs = Utils.findRequiredViewAsType(source, R.id.btn_add_more_drugs, "field 'btn_add_more_drugs'", CustomButton.class);
    target.ctv_remove_signature = Utils.findRequiredViewAsType(source, R.id.ctv_remove_signature, "field 'ctv_remove_signature'", CustomTextView.class);
    target.imageSignature = Utils.findRequiredViewAsType(source, R.id.imageSignature, "field 'imageSignature'", ImageView.class);
    // The id here is signature_pad while the field is mSignaturePad, so unlike most lines the id
    // and field name differ.
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", CustomButton.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before touching any field, so a second call sees null and throws
    // instead of running again.
    PrescriptionFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; after this the
    // activity must not use them.
    target.tbToolbar = null;
    target.et_dob = null;
    target.et_age = null;
    target.rg_gender = null;
    target.rb_male = null;
    target.rb_female = null;
    target.et_height = null;
    target.spinnerHeight = null;
    target.et_weight = null;
    target.spinnerWeight = null;
    target.et_lmp = null;
    target.et_chief_complaints = null;
    target.et_point_history = null;
    target.et_lab_finding = null;
    target.et_investigation = null;
    target.et_diagnosis = null;
    target.et_special_instruction = null;
    target.containerDrugs = null;
    target.btn_add_more_drugs = null;
    target.ctv_remove_signature = null;
    target.imageSignature = null;
    target.mSignaturePad = null;
    target.btn_save = null;
  }
}
