/*
 * Connects IncomingCallScreenActivity's view fields to views found by id under a given root view
 * and routes clicks on the answer and decline buttons to its onViewClicked. The constructor looks
 * up each required view, casting it to the field's type, and keeps both button views. This lets
 * unbind later clear their click listeners along with every field.
 */
package com.elvatia.TokBoxServices;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;

public class IncomingCallScreenActivity_ViewBinding implements Unbinder {
  private IncomingCallScreenActivity target;

  private View answerButtonView;

  private View declineButtonView;

  public IncomingCallScreenActivity_ViewBinding(IncomingCallScreenActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public IncomingCallScreenActivity_ViewBinding(final IncomingCallScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or the view has a different type, and the text names
    // the field in that error.
    target.callState = Utils.findRequiredViewAsType(source, R.id.callState, "field 'callState'", TextView.class);
    target.nameFirstLetter = Utils.findRequiredViewAsType(source, R.id.name_first_letter, "field 'nameFirstLetter'", TextView.class);
    target.remoteUser = Utils.findRequiredViewAsType(source, R.id.remoteUser, "field 'remoteUser'", TextView.class);
    // A single lookup serves both the field and the click binding, so the button view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.answerButton, "field 'answerButton' and method 'onViewClicked'");
    target.answerButton = Utils.castView(view, R.id.answerButton, "field 'answerButton'", Button.class);
    answerButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap triggers a single
    // answer or decline.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.declineButton, "field 'declineButton' and method 'onViewClicked'");
    target.declineButton = Utils.castView(view, R.id.declineButton, "field 'declineButton'", Button.class);
    declineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", LinearLayout.class);
    target.cvIncomingCall = Utils.findRequiredViewAsType(source, R.id.cv_incoming_call, "field 'cvIncomingCall'", CardView.class);
  }

  @Override
  public void unbind() {
    IncomingCallScreenActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callState = null;
    target.nameFirstLetter = null;
    target.remoteUser = null;
    target.answerButton = null;
    target.declineButton = null;
    target.bottomPanel = null;
    target.cvIncomingCall = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    answerButtonView.setOnClickListener(null);
    answerButtonView = null;
    declineButtonView.setOnClickListener(null);
    declineButtonView = null;
  }
}
