/*
 * Binds FavoriteListFragment's tvNoData to the view with id tv_no_data inside the given root, and
 * fails if that view is missing or has another type. unbind clears the field once, and a second
 * call throws IllegalStateException.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;

public class FavoriteListFragment_ViewBinding implements Unbinder {
  private FavoriteListFragment target;

  public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
