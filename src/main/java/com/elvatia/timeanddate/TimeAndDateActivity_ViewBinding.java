/*
 * Connects TimeAndDateActivity's toolbar, no-records text and next button to views found by id,
 * and sends next-button clicks to the activity's onViewClicked through a debouncing listener.
 * unbind clears those fields, detaches the listener, and throws if it is called twice.
 */
package com.elvatia.timeanddate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;

public class TimeAndDateActivity_ViewBinding implements Unbinder {
  private TimeAndDateActivity target;

  /**
   * Next button, kept so that unbind can remove its click listener.
   */
  private View view2131296378;

  public TimeAndDateActivity_ViewBinding(TimeAndDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws as soon as any of the three ids is missing from source or has the wrong view type.
   */
  public TimeAndDateActivity_ViewBinding(final TimeAndDateActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvNoRecordsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_records_found, "field 'tvNoRecordsFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeAndDateActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvNoRecordsFound = null;
    target.btnNext = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
