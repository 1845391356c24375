/*
 * Wires LoginActivity's annotated view fields to views found under a root view and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as that
 * root. Each lookup fails with an exception naming the field when the id is missing or the view
 * has another type. unbind may run once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.elvatia.views;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tvLoginDoctor = Utils.findRequiredViewAsType(source, R.id.tv_login_doctor, "field 'tvLoginDoctor'", CustomTextView.class);
    target.tvAreyoudoctor = Utils.findRequiredViewAsType(source, R.id.tv_areyoudoctor, "field 'tvAreyoudoctor'", CustomTextView.class);
    target.ctvDonthavelogin = Utils.findRequiredViewAsType(source, R.id.ctv_donthavelogin, "field 'ctvDonthavelogin'", CustomTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditext.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditext.class);
    target.cbSavePassword = Utils.findRequiredViewAsType(source, R.id.cb_savepassword, "field 'cbSavePassword'", CheckBox.class);
    target.tvForgotPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", CustomTextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", CustomButton.class);
    target.tvSignup = Utils.findRequiredViewAsType(source, R.id.tv_signup, "field 'tvSignup'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any later call, and nulling the fields
    // releases the views held by the activity.
    this.target = null;

    target.tvLoginDoctor = null;
    target.tvAreyoudoctor = null;
    target.ctvDonthavelogin = null;
    target.etEmail = null;
    target.etPassword = null;
    target.cbSavePassword = null;
    target.tvForgotPwd = null;
    target.btnLogin = null;
    target.tvSignup = null;
  }
}
