/*
 * Runs one-to-one OpenTok video calls, both placed and received. An outgoing call asks the server
 * for session credentials through postMakeCall and connects in onSuccess; an incoming call reads
 * them from the intent's JSON, connects right away and arms a 25-second no-answer timer. When the
 * session connects, callUser publishes the local camera and microphone. The first remote stream,
 * handled in onStreamReceived, creates the subscriber, lays out both views and marks the call
 * answered. Hangup, a dropped stream, the decline broadcast or the timer close the screen, the
 * first two also posting the end-call API from a background AsyncTask, and onPause tears the
 * OpenTok objects down.
 */
package com.elvatia.TokBoxServices;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOOutgoingCall;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.AudioPlayer;
import com.elvatia.utils.OnDragTouchListener;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import retrofit2.Call;

/*
* Video call implementation
*
* video call apis
* make call
* end call
* decline call
* */

public class VideoCallActivity extends AppCompatActivity implements Session.SessionListener, PublisherKit.PublisherListener,
        SubscriberKit.SubscriberListener, SubscriberKit.VideoListener, RetrofitHandler.RetrofitResHandler {

    /**
     * Runs postDeclineCall off the main thread after a connected call ends, from hangup or
     * onStreamDropped; the string argument is ignored and the result is always null.
     */
    public class callEndedAPI extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            postDeclineCall();
            return null;
        }
    }

    /**
     * Posts the same end-call request as callEndedAPI, but is started by hangup when no subscriber
     * exists yet, that is, for a call that never connected, including the no-answer timer's click.
     */
    public class callDecline extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            postDeclineCall();
            return null;
        }
    }

    private static final String LOG_TAG = VideoCallActivity.class.getSimpleName();
    /**
     * OpenTok credentials, static so every instance shares them; onSuccess fills them for outgoing
     * calls and the push JSON for incoming calls, each time right before a Session is built from
     * them.
     */
    private static String API_KEY = "";
    private static String SESSION_ID = "";
    private static String TOKEN = "";

    /**
     * Sent as the call type argument of postOutgoingCall.
     */
    private final String type = "video";
    private final HashMap<String, String> postCallDetails = new HashMap<>();

    private FrameLayout mPublisherViewContainer;
    private Publisher mPublisher;
    private FrameLayout mSubscriberViewContainer;
    private Subscriber mSubscriber;

    private boolean isSessionConnected;
    private boolean isVideoMuted;
    private boolean isAudioMuted;

    private Session mSession;

    private AudioPlayer mAudioPlayer;
    /**
     * Set true in onStreamReceived; the no-answer timer reads it to decide whether to hang up.
     */
    boolean isCallAnswered;
    private boolean isVideoReceived;
    /**
     * Neither format is given a locale or time zone, so both use the device defaults.
     */
    SimpleDateFormat sdf;
    SimpleDateFormat dateFormat;
    /**
     * start_time is stamped when the remote stream is subscribed and end_time when hangup or a
     * dropped stream ends a connected call; both stay empty for a call that never connected.
     */
    String start_time = "", end_time = "", inviteDate = "";
    private String toUsername = "";
    Handler handler;
    JSONObject mJSONObject;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_videomuted)
    TextView tvVideomuted;
    @BindView(R.id.tv_callername)
    TextView tvCallername;
    @BindView(R.id.tv_profilename)
    TextView tvProfilename;
    @BindView(R.id.ll_calling)
    LinearLayout llCalling;
    @BindView(R.id.callDuration)
    TextView callDuration;
    @BindView(R.id.callState)
    TextView callState;
    @BindView(R.id.remoteUser)
    TextView remoteUser;
    @BindView(R.id.hangupButton)
    Button hangupButton;
    @BindView(R.id.img_camera_change)
    ImageView imgCameraChange;
    @BindView(R.id.img_video)
    ImageView imgVideo;

    @BindView(R.id.localVideo1)
    RelativeLayout localVideo1;
    @BindView(R.id.remoteVideo)
    FrameLayout remoteVideo;
    @BindView(R.id.bottomPanel)
    RelativeLayout bottomPanel;
    @BindView(R.id.img_mute)
    ImageView imgMute;
    @BindView(R.id.tv_profilename1)
    TextView tvProfilename1;
    @BindView(R.id.ll_calling1)
    LinearLayout llCalling1;

    /**
     * fromID is the signed-in user's id from SessionHandler; toID and inviteID come from the
     * intent for outgoing calls, inviteID from the JSON for incoming ones, and inviteID is what
     * both call APIs send.
     */
    private String fromID = "", toID = "", inviteID = "", callType = "";
    RipplePulseLayout mRipplePulseLayout;
    Animation animRotate;
    /**
     * Action the intent filter listens for; a sender must broadcast it through
     * LocalBroadcastManager with a "type" extra of "decline" for the receiver to close the screen.
     */
    public static final String ACTION_DECLINE = "com.dreamguys.mentoring.DECLINE";
    LocalBroadcastManager localBroadcastManager;
    public IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_room);
        ButterKnife.bind(this);
        Window window = getWindow();
        mRipplePulseLayout = findViewById(R.id.layout_ripplepulse);
        // These flags let the call screen appear over the lock screen, wake the display and keep
        // it on for the whole call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // callState starts on the connecting label and switches to the connected label in
        // onStreamReceived.
        callState.setText(AppUtils.getCallScreenData(this).getLblConnecting());
        mAudioPlayer = new AudioPlayer(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DECLINE);

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        mRipplePulseLayout.startRippleAnimation();
        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        try {
            fromID = SessionHandler.getInstance().get(VideoCallActivity.this, "SG_USER_ID");
            callType = getIntent().getStringExtra(AppConstants.callType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The call is started only from inside the permission check, so nothing connects before
        // camera and microphone are granted.
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it invoke the @AfterPermissionGranted method
        // again once all requested permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs from onCreate and again through the annotation after the user grants the permissions;
     * with all three held it branches on callType, and a callType other than "Outgoing" or
     * "Incoming" does nothing.
     */
    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (callType.equalsIgnoreCase("Outgoing")) {
                mAudioPlayer.playProgressTone();
                toUsername = getIntent().getStringExtra("to_username");
                // The avatar shows the upper-cased first letter of the other party's name, so a
                // name beginning with "k" shows "K".
                tvProfilename.setText(toUsername.toUpperCase().substring(0, 1));
                toID = getIntent().getStringExtra(AppConstants.user_to_ID);
                inviteID = getIntent().getStringExtra(AppConstants.inviteID);
                tvCallername.setText(toUsername);
                // No session is built here; onSuccess with tag "OUTGOINGCALL" connects once the
                // server returns credentials, while the progress tone plays until a remote stream
                // arrives.
                postMakeCall();
            } else if (callType.equalsIgnoreCase("Incoming")) {
                try {
                    // The "data" extra holds the incoming call's JSON; every key is read before
                    // the session is built, so any missing key throws, is only logged, and leaves
                    // the screen on the connecting state with no session.
                    mJSONObject = new JSONObject(getIntent().getStringExtra("data"));
                    API_KEY = mJSONObject.getString("tokbox_apiKey");
                    SESSION_ID = mJSONObject.getString("sessionId");
                    TOKEN = mJSONObject.getString("token");
                    toUsername = mJSONObject.getString("from_name");
                    tvProfilename.setText(toUsername.toUpperCase().substring(0, 1));
                    inviteID = mJSONObject.getString("invite_id");
                    fromID = SessionHandler.getInstance().get(VideoCallActivity.this, "SG_USER_ID");
                    tvCallername.setText(toUsername);
                    mSession = new Session.Builder(this, API_KEY, SESSION_ID).build();
                    mSession.setSessionListener(this);
                    mSession.connect(TOKEN);
                    // Only incoming calls arm the no-answer timer; outgoing calls have no timeout
                    // here.
                    checkCallStatus();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else {
            EasyPermissions.requestPermissions(this,
                    AppUtils.getCallScreenData(this).getLblAppPermissionVal1(),
                    RC_VIDEO_APP_PERM, perms);
        }
    }

    @Override
    public void onConnected(Session session) {
        Log.i(LOG_TAG, "Session Connected");
        isSessionConnected = true;
        // Publishing waits for this callback because OpenTok can publish only into a connected
        // session.
        callUser();

    }

    @Override
    public void onDisconnected(Session session) {
        Log.i(LOG_TAG, "Session Disconnected");
        isSessionConnected = false;
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.i(LOG_TAG, "Stream Received");
        mAudioPlayer.stopProgressTone();
        isCallAnswered = true;
        // Only the first remote stream is subscribed; later streams arriving while mSubscriber is
        // set only stop the tone and mark the call answered.
        if (mSubscriber == null) {
            // Ensures mPublisher exists before its view is attached below; when onConnected
            // already published, this call does nothing.
            callUser();
            mSubscriber = new Subscriber.Builder(this, stream).build();
            mSubscriber.setSubscriberListener(this);
            mSubscriber.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
            mSubscriber.setSubscribeToAudio(true);
            llCalling.setVisibility(View.GONE);
            remoteVideo.setVisibility(View.VISIBLE);
            remoteUser.setText(toUsername);

            // Both branches attach the same two views and differ only in which container receives
            // its view first, chosen by API level.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                remoteVideo.addView(mSubscriber.getView());
                localVideo1.addView(mPublisher.getView());
            } else {
                localVideo1.addView(mPublisher.getView());
                remoteVideo.addView(mSubscriber.getView());
            }
            // The local preview can be dragged around within rlVideo.
            localVideo1.setOnTouchListener(new OnDragTouchListener(localVideo1, rlVideo));
            mSubscriber.setVideoListener(this);
            mSession.subscribe(mSubscriber);
            // The subscription start is the moment the call counts as answered, so the call's
            // start time and date are stamped here.
            start_time = sdf.format(Calendar.getInstance().getTime());
            inviteDate = dateFormat.format(Calendar.getInstance().getTime());
            callState.setText(AppUtils.getCallScreenData(this).getLblConnected());
        }
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i(LOG_TAG, "Stream Dropped");

        // Only a connected call, one with a subscriber, posts the end-call API; finish runs in
        // every case, so any dropped stream closes the screen.
        if (mSession != null) {
            if (mSubscriber != null) {
                remoteVideo.removeAllViews();
                mSubscriber.destroy();
                mSubscriber = null;
                end_time = sdf.format(Calendar.getInstance().getTime());
                new callEndedAPI().execute("");
            }
        }
        finish();
    }


    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.e(LOG_TAG, "Session error: " + opentokError.getMessage());
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Log.i(LOG_TAG, "Publisher onStreamCreated");
        // Audio is routed to the loudspeaker once the local stream exists; the preview or its
        // placeholder panel is then shown according to whether the stream carries video.
        AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.SpeakerPhone);
        if (stream.hasVideo()) {
            llCalling1.setVisibility(View.GONE);
            localVideo1.setVisibility(View.VISIBLE);
        } else {
            llCalling1.setVisibility(View.VISIBLE);
            localVideo1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Log.i(LOG_TAG, "Publisher onStreamDestroyed");
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        Log.e(LOG_TAG, "Publisher error: " + opentokError.getMessage());
    }


    /**
     * Builds and publishes the local camera and microphone once; later calls see mPublisher set
     * and do nothing. Needs mSession built and connected, which holds for its callers, onConnected
     * and onStreamReceived.
     */
    public void callUser() {
        if (mPublisher == null) {
            mPublisher = new Publisher.Builder(this)
                    .videoTrack(true)
                    .audioTrack(true)
                    .build();
            mPublisher.setPublisherListener(this);
            mPublisher.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
            mPublisher.setPublishAudio(true);
            mPublisher.setPublishVideo(true);
            localVideo1.setVisibility(View.VISIBLE);
            // The preview view is not placed in localVideo1 here; onStreamReceived adds it once
            // the remote stream arrives.
            localVideo1.removeView(mPublisher.getView());
            mSession.publish(mPublisher);
        }

    }

    /**
     * The method call when any view clicked in screen
     *
     * @param view The view element.
     */
    @OnClick({R.id.hangupButton, R.id.img_mute, R.id.img_camera_change, R.id.img_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hangupButton:
                localVideo1.removeAllViews();
                remoteVideo.removeAllViews();
                // A subscriber exists only after a remote stream arrived, so this check tells a
                // connected call from one still ringing.
                if (mSession != null && mSubscriber != null) {
                    mSession.disconnect();
                    mSession.unpublish(mPublisher);
                    mSession.unsubscribe(mSubscriber);
                    // Nulling the fields lets disconnectSession, run from onPause as the activity
                    // finishes, skip unpublishing and unsubscribing them a second time.
                    mSubscriber = null;
                    mPublisher = null;

                    end_time = sdf.format(Calendar.getInstance().getTime());
                    new callEndedAPI().execute("");
                } else {
                    // No remote stream arrived to stop the tone, so it is stopped here before the
                    // decline is posted.
                    mAudioPlayer.stopProgressTone();
                    new callDecline().execute("");
                }
                // Both branches finish; onPause then runs disconnectSession, which disconnects a
                // session left connected in the ringing case.
                finish();
                break;

            case R.id.img_camera_change:
                if (mPublisher != null) {
                    imgCameraChange.startAnimation(animRotate);
                    mPublisher.cycleCamera();
                }
                break;
            case R.id.img_mute:
                if (mPublisher != null) {
                    // isAudioMuted mirrors what is being published, and each tap flips both and
                    // swaps the icon; taps before the publisher exists do nothing, so flag and
                    // publisher stay in step.
                    if (!isAudioMuted) {
                        mPublisher.setPublishAudio(false);
                        isAudioMuted = true;
                        imgMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_audio_mute_64));
                    } else {
                        mPublisher.setPublishAudio(true);
                        isAudioMuted = false;
                        imgMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_audio_unmute_64));
                    }
                }
                break;
            case R.id.img_video:
                if (mPublisher != null) {
                    // Turning local video off also hides the preview and shows the llCalling1
                    // placeholder, the same layout onStreamCreated uses for a stream without
                    // video.
                    if (!isVideoMuted) {
                        mPublisher.setPublishVideo(false);
                        isVideoMuted = true;
                        localVideo1.setVisibility(View.GONE);
                        llCalling1.setVisibility(View.VISIBLE);
                        imgVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_mute_64));
                    } else {
                        mPublisher.setPublishVideo(true);
                        isVideoMuted = false;
                        localVideo1.setVisibility(View.VISIBLE);
                        llCalling1.setVisibility(View.GONE);
                        imgVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_unmute_64));
                    }
                }
                break;
        }
    }

    public void endSession() {
        // Before the outgoing-call response or the incoming JSON is handled there is no session,
        // so there is nothing to tear down.
        if (mSession == null) {
            return;
        }
        if (mSubscriber != null) {
            remoteVideo.removeView(mSubscriber.getView());
            mSession.unsubscribe(mSubscriber);
            mSubscriber.destroy();
            mSubscriber = null;

        }

        if (mPublisher != null) {
            mPublisherViewContainer.removeView(mPublisher.getView());
            mSession.unpublish(mPublisher);
            mPublisher.destroy();
            mPublisher = null;
        }

        mSession.disconnect();
    }

    /**
     * Posts the end-call request for inviteID under tag "ENDCALL", whose reply reaches onSuccess.
     * Both AsyncTasks call it off the main thread, whether a connected call is hung up or an
     * unanswered one is declined.
     */
    public void postDeclineCall() {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {

                Call<BaseResponse> call = mApiInterface.postEndCall(inviteID);
                RetrofitHandler.executeRetrofit(this, call, "ENDCALL", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // This runs on callDecline's or callEndedAPI's background thread, which cannot show a
            // toast, so the toast is shown from the main thread.
            runOnUiThread(() -> AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet)));
        }
    }

    /**
     * The back key is swallowed, so the screen stays until hangup, the decline broadcast, a
     * dropped stream or the timer finishes it, or onPause tears the call down.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {

    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {

    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {

    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {

    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {

    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {

    }

    /**
     * The remote side turned its video off, so the calling panel covers the remote view with a
     * "Video Muted" status until onVideoEnabled reverses it.
     */
    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        llCalling.setVisibility(View.VISIBLE);
        callState.setText("Video Muted");
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        llCalling.setVisibility(View.GONE);
        callState.setText("Connected");
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String mTag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String mTag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String mTag) {
        // mTag selects the response type: "OUTGOINGCALL" carries a DAOOutgoingCall with the
        // session credentials, "ENDCALL" a BaseResponse.
        switch (mTag) {
            case "OUTGOINGCALL":
                DAOOutgoingCall mDaoOutgoingCall = (DAOOutgoingCall) response;
                API_KEY = mDaoOutgoingCall.getData().getTokboxApiKey();
                SESSION_ID = mDaoOutgoingCall.getData().getSessionId();
                TOKEN = mDaoOutgoingCall.getData().getToken();
                // Connecting here leads to onConnected, which publishes; the callee's stream then
                // arrives in onStreamReceived.
                mSession = new Session.Builder(this, API_KEY, SESSION_ID).build();
                mSession.setSessionListener(this);
                mSession.connect(TOKEN);
                break;
            case "ENDCALL":
                BaseResponse mBaseResponse = (BaseResponse) response;
                // The response code is compared as a string, and only "200" disconnects the
                // session and drops the references.
                if (mBaseResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("200")) {
                    if (mSession != null) {
                        mSession.disconnect();
                        mSubscriber = null;
                        mPublisher = null;
                    }
                }
                break;
        }
    }

    public void postMakeCall() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Clears any earlier dialog before showing one for this request.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {

                Call<DAOOutgoingCall> call = mApiInterface.postOutgoingCall(inviteID, type);
                RetrofitHandler.executeRetrofit(this, call, "OUTGOINGCALL", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The decline receiver is registered only while the activity is in the foreground, paired
        // with the unregister in onPause.
        localBroadcastManager.registerReceiver(mCallBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mCallBroadcastReceiver);
        }
        // Leaving the foreground ends the call: the OpenTok objects are destroyed and the session
        // disconnected, and onResume does not rebuild the session.
        disconnectSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has normally unregistered the receiver already; LocalBroadcastManager ignores a
        // receiver it does not hold.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mCallBroadcastReceiver);
        }
        mRipplePulseLayout.stopRippleAnimation();
    }


    /**
     * Tears down in a fixed order: first the subscriber, then the publisher, whose view is taken
     * out of localVideo1, then the session disconnects, which leads to onDisconnected.
     */
    private void disconnectSession() {
        if (mSession == null) {
            return;
        }
        if (mSubscriber != null) {
            remoteVideo.removeView(mSubscriber.getView());
            mSession.unsubscribe(mSubscriber);
            mSubscriber.destroy();
            mSubscriber = null;

        }

        if (mPublisher != null) {
            localVideo1.removeView(mPublisher.getView());
            mSession.unpublish(mPublisher);
            mPublisher.destroy();
            mPublisher = null;
        }
        mSession.disconnect();
    }

    public BroadcastReceiver mCallBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's "type" extra, not its action, decides what happens, and only
            // "decline" is acted on; it closes the screen without posting the end-call API, and
            // onPause then disconnects.
            String action = intent.getStringExtra("type");
            // check is empty
            if (!action.isEmpty()) {

                if (action.equalsIgnoreCase("decline")) {
                    // stop ring tone
                    mAudioPlayer.stopProgressTone();
                    finish();
                }
            }
        }
    };

    private static final int RC_SETTINGS_SCREEN_PERM = 123;
    private static final int RC_VIDEO_APP_PERM = 124;

    // Hang up automatically if the call has not been answered within 25 seconds
    private void checkCallStatus() {
        // A Handler built with no looper argument uses the calling thread's looper, here the main
        // thread running requestPermissions, so the delayed click runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // isCallAnswered is set only in onStreamReceived. If no remote stream arrived in
                // time, the click takes hangup's decline branch.
                if (!isCallAnswered) {
                    hangupButton.performClick();
                }
            }
        }, 25000);
    }
}
