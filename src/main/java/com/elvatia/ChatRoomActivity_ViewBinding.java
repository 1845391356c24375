/*
 * Binds ChatRoomActivity's two ButterKnife fields to views found under a root view, and routes
 * clicks on iv_back to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and detaches the listener,
 * and it throws if called a second time, since the first call nulls target.
 */
package com.elvatia;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fileName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
