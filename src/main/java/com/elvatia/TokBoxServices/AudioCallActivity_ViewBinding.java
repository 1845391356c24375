/*
 * Connects AudioCallActivity's layout views to its fields by id, and routes clicks on img_audio,
 * hangupButton and img_mute to its onViewClicked. The constructor does all lookups and listener
 * setup in one pass. unbind clears the fields and detaches the listeners, and may run only once.
 */
package com.elvatia.TokBoxServices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;

public class AudioCallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private AudioCallActivity target;

  /**
   * Kept only so that unbind can remove the click listener from each view.
   */
  private View view7f0901cd;

  private View view7f0901b2;

  private View view7f0901cf;

  public AudioCallActivity_ViewBinding(AudioCallActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AudioCallActivity_ViewBinding(final AudioCallActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.tvVoiceCall = Utils.findRequiredViewAsType(source, R.id.tv_voice_call, "field 'tvVoiceCall'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_call_duration, "field 'tvCallDuration'", TextView.class);
    target.tvProfilename = Utils.findRequiredViewAsType(source, R.id.tv_profilename, "field 'tvProfilename'", TextView.class);
    target.llCalling = Utils.findRequiredViewAsType(source, R.id.ll_calling, "field 'llCalling'", RelativeLayout.class);
    target.tvCallername = Utils.findRequiredViewAsType(source, R.id.tv_callername, "field 'tvCallername'", TextView.class);
    // Each clickable view is looked up, cast into its field, stored and then given its listener,
    // in that order.
    view = Utils.findRequiredView(source, R.id.img_audio, "field 'imgAudio' and method 'onViewClicked'");
    target.imgAudio = Utils.castView(view, R.id.img_audio, "field 'imgAudio'", ImageView.class);
    view7f0901cd = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangupButton, "field 'hangupButton' and method 'onViewClicked'");
    target.hangupButton = Utils.castView(view, R.id.hangupButton, "field 'hangupButton'", Button.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mute, "field 'imgMute' and method 'onViewClicked'");
    target.imgMute = Utils.castView(view, R.id.img_mute, "field 'imgMute'", ImageView.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", RelativeLayout.class);
    target.layoutRipplepulse = Utils.findRequiredViewAsType(source, R.id.layout_ripplepulse, "field 'layoutRipplepulse'", RipplePulseLayout.class);
  }

  @Override
  public void unbind() {
    AudioCallActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceCall = null;
    target.tvStatus = null;
    target.tvCallDuration = null;
    target.tvProfilename = null;
    target.llCalling = null;
    target.tvCallername = null;
    target.imgAudio = null;
    target.hangupButton = null;
    target.imgMute = null;
    target.bottomPanel = null;
    target.layoutRipplepulse = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
