/*
 * Ties HomeActivity's annotated fields to views in its layout and routes the logout button's click
 * to onViewClicked through a DebouncingOnClickListener. The constructor looks up each required
 * view by id, failing with a message that names the field if a view is missing or of the wrong
 * type. unbind reverses this once.
 */
package com.elvatia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewTvLogout;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // This form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.profileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'profileIcon'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", CustomTextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", CustomButton.class);
    // Kept so unbind can remove the click listener.
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIcon = null;
    target.username = null;
    target.profession = null;
    target.tvLogout = null;

    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
