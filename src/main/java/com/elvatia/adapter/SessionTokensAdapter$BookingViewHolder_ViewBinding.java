/*
 * Looks up the three views of a token row by id into the holder's fields and nulls them again on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class SessionTokensAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  private SessionTokensAdapter.BookingViewHolder target;

  public SessionTokensAdapter$BookingViewHolder_ViewBinding(
      SessionTokensAdapter.BookingViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if its id is missing or the view has another
    // class.
    target.ctvToken = Utils.findRequiredViewAsType(source, R.id.ctv_token, "field 'ctvToken'", CustomTextView.class);
    target.ctvTime = Utils.findRequiredViewAsType(source, R.id.ctv_time, "field 'ctvTime'", CustomTextView.class);
    target.llToken = Utils.findRequiredViewAsType(source, R.id.ll_token, "field 'llToken'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SessionTokensAdapter.BookingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvToken = null;
    target.ctvTime = null;
    target.llToken = null;
  }
}
