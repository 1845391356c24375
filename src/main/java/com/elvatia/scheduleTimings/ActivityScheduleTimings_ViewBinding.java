/*
 * Looks up the schedule-timings screen's views under a given root, stores them in the activity's
 * fields and sends two views' clicks to the activity's onViewClicked. unbind undoes all of this.
 * The one-argument constructor searches the window's decor view, so it needs the activity's
 * content view to be set already. A binding can be unbound only once.
 */
package com.elvatia.scheduleTimings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class ActivityScheduleTimings_ViewBinding implements Unbinder {
  private ActivityScheduleTimings target;

  private View tvAddmoreView;

  private View btnSaveView;

  public ActivityScheduleTimings_ViewBinding(ActivityScheduleTimings target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityScheduleTimings_ViewBinding(final ActivityScheduleTimings target, View source) {
    this.target = target;

    View view;
    // The add-more text and the save button both forward to the same onViewClicked, so that method
    // has to tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_addmore, "field 'tvAddmore' and method 'onViewClicked'");
    target.tvAddmore = Utils.castView(view, R.id.tv_addmore, "field 'tvAddmore'", CustomTextView.class);
    tvAddmoreView = view;
    // ButterKnife's debouncing listener drops a click that comes in while an earlier one is still
    // pending, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSlotTime = Utils.findRequiredViewAsType(source, R.id.tv_slottime, "field 'tvSlotTime'", CustomTextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.llScheduleTime = Utils.findRequiredViewAsType(source, R.id.ll_schedule_time, "field 'llScheduleTime'", LinearLayout.class);
    target.llAddTimings = Utils.findRequiredViewAsType(source, R.id.ll_add_timings, "field 'llAddTimings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityScheduleTimings target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddmore = null;
    target.tvSlotTime = null;
    target.tbToolbar = null;
    target.llScheduleTime = null;
    target.llAddTimings = null;

    tvAddmoreView.setOnClickListener(null);
    tvAddmoreView = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
