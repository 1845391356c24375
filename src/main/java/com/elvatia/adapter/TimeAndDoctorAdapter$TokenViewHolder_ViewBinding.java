/*
 * Connects a TimeAndDoctorAdapter.TokenViewHolder to its row views. The constructor finds the
 * session label, the token list, the time-slot container, the time text and the no-slots text by
 * id in the row and stores each one in the holder. unbind sets all five fields back to null. Each
 * lookup throws an exception naming the field if the id is missing or its view has another type.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class TimeAndDoctorAdapter$TokenViewHolder_ViewBinding implements Unbinder {
  private TimeAndDoctorAdapter.TokenViewHolder target;

  @UiThread
  public TimeAndDoctorAdapter$TokenViewHolder_ViewBinding(TimeAndDoctorAdapter.TokenViewHolder target,
      View source) {
    this.target = target;

    target.tvSession = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tvSession'", CustomTextView.class);
    target.rvTokens = Utils.findRequiredViewAsType(source, R.id.rv_tokens, "field 'rvTokens'", RecyclerView.class);
    target.llTimeslots = Utils.findRequiredViewAsType(source, R.id.ll_timeslots, "field 'llTimeslots'", LinearLayout.class);
    target.ctvTime = Utils.findRequiredViewAsType(source, R.id.ctv_time, "field 'ctvTime'", CustomTextView.class);
    target.ctvNoslots = Utils.findRequiredViewAsType(source, R.id.ctv_noslots, "field 'ctvNoslots'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAndDoctorAdapter.TokenViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSession = null;
    target.rvTokens = null;
    target.llTimeslots = null;
    target.ctvTime = null;
    target.ctvNoslots = null;
  }
}
