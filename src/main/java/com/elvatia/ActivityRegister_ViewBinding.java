/*
 * Connects ActivityRegister's twelve annotated fields to views found under the given root; the
 * one-argument form uses the activity's decor view. Three of them, tv_notadoctor, btn_register and
 * tv_login, also get click listeners that forward to onViewClicked, and those view references are
 * kept so unbind can detach the listeners. unbind nulls the target first, so a second call throws,
 * then clears every field and listener.
 */
package com.elvatia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;

public class ActivityRegister_ViewBinding implements Unbinder {
  private ActivityRegister target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View tvNotadoctorView;
  private View btnRegisterView;
  private View tvLoginView;

  public ActivityRegister_ViewBinding(ActivityRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // checks the view's type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_notadoctor, "field 'tvNotadoctor' and method 'onViewClicked'");
    target.tvNotadoctor = Utils.castView(view, R.id.tv_notadoctor, "field 'tvNotadoctor'", CustomTextView.class);
    tvNotadoctorView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // processed the first one, and that block is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFirstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'etFirstname'", CustomEditext.class);
    target.etLastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'etLastname'", CustomEditext.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditext.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditext.class);
    target.etCpassword = Utils.findRequiredViewAsType(source, R.id.et_cpassword, "field 'etCpassword'", CustomEditext.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", CustomButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", CustomTextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The Facebook and Google buttons are bound as fields but get no click listener here.
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btnFacebook'", CustomButton.class);
    target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.btn_google, "field 'btnGoogle'", CustomButton.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", CustomEditext.class);
    target.ctvAlreadyAccount = Utils.findRequiredViewAsType(source, R.id.ctv_already_account, "field 'ctvAlreadyAccount'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotadoctor = null;
    target.etFirstname = null;
    target.etLastname = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etCpassword = null;
    target.btnRegister = null;
    target.tvLogin = null;
    target.btnFacebook = null;
    target.btnGoogle = null;
    target.etMobile = null;
    target.ctvAlreadyAccount = null;

    // Removing the listeners drops their references to the activity, along with the cleared fields
    // above.
    tvNotadoctorView.setOnClickListener(null);
    tvNotadoctorView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
