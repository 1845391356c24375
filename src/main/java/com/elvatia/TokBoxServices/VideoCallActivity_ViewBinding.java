/*
 * Looks up the views of a VideoCallActivity layout by resource id, stores them in the activity's
 * fields, and sends clicks on four of them to the activity; unbind reverses both steps. The
 * constructor searches the given root view and casts each view to its field's type. For the four
 * clickable views it also keeps the plain View in a private field, so unbind can remove their
 * listeners later. Clicks on the video, mute, hangup and camera-change views all call
 * target.onViewClicked. unbind works only once.
 */
package com.elvatia.TokBoxServices;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VideoCallActivity target;

  /**
   * Held only so unbind can detach the click listener; the three View fields below follow the same
   * pattern.
   */
  private View imgVideoView;

  private View imgMuteView;

  private View hangupButtonView;

  private View imgCameraChangeView;

  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window;
    // the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field, so a layout change that drops or retypes a view fails here at
    // bind time.
    target.remoteVideo = Utils.findRequiredViewAsType(source, R.id.remoteVideo, "field 'remoteVideo'", FrameLayout.class);
    // Fetched as a plain View first because the same view gets both the typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onViewClicked'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    imgVideoView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on hangup or mute reaches
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call this one method and pass the clicked view, so onViewClicked has
        // to branch on that view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvProfilename = Utils.findRequiredViewAsType(source, R.id.tv_profilename, "field 'tvProfilename'", TextView.class);
    target.tvCallername = Utils.findRequiredViewAsType(source, R.id.tv_callername, "field 'tvCallername'", TextView.class);
    target.llCalling = Utils.findRequiredViewAsType(source, R.id.ll_calling, "field 'llCalling'", LinearLayout.class);
    target.tvVideomuted = Utils.findRequiredViewAsType(source, R.id.tv_videomuted, "field 'tvVideomuted'", TextView.class);
    target.localVideo1 = Utils.findRequiredViewAsType(source, R.id.localVideo1, "field 'localVideo1'", RelativeLayout.class);
    target.tvProfilename1 = Utils.findRequiredViewAsType(source, R.id.tv_profilename1, "field 'tvProfilename1'", TextView.class);
    target.llCalling1 = Utils.findRequiredViewAsType(source, R.id.ll_calling1, "field 'llCalling1'", LinearLayout.class);
    target.callDuration = Utils.findRequiredViewAsType(source, R.id.callDuration, "field 'callDuration'", TextView.class);
    target.callState = Utils.findRequiredViewAsType(source, R.id.callState, "field 'callState'", TextView.class);
    target.remoteUser = Utils.findRequiredViewAsType(source, R.id.remoteUser, "field 'remoteUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_mute, "field 'imgMute' and method 'onViewClicked'");
    target.imgMute = Utils.castView(view, R.id.img_mute, "field 'imgMute'", ImageView.class);
    imgMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangupButton, "field 'hangupButton' and method 'onViewClicked'");
    target.hangupButton = Utils.castView(view, R.id.hangupButton, "field 'hangupButton'", Button.class);
    hangupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera_change, "field 'imgCameraChange' and method 'onViewClicked'");
    target.imgCameraChange = Utils.castView(view, R.id.img_camera_change, "field 'imgCameraChange'", ImageView.class);
    imgCameraChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remoteVideo = null;
    target.imgVideo = null;
    target.tvProfilename = null;
    target.tvCallername = null;
    target.llCalling = null;
    target.tvVideomuted = null;
    target.localVideo1 = null;
    target.tvProfilename1 = null;
    target.llCalling1 = null;
    target.callDuration = null;
    target.callState = null;
    target.remoteUser = null;
    target.imgMute = null;
    target.hangupButton = null;
    target.imgCameraChange = null;
    target.bottomPanel = null;
    target.rlVideo = null;

    // Removing the listeners releases the anonymous listener objects, which keep a reference to
    // the target activity.
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    imgMuteView.setOnClickListener(null);
    imgMuteView = null;
    hangupButtonView.setOnClickListener(null);
    hangupButtonView = null;
    imgCameraChangeView.setOnClickListener(null);
    imgCameraChangeView = null;
  }
}
