/*
 * Runs a one-to-one, audio-only call over an OpenTok session, set up as an outgoing or an incoming
 * call according to the callType extra. Outgoing calls play a progress tone and ask the server for
 * session credentials, while incoming calls read them from a JSON "data" extra and connect at
 * once. After connecting, the activity publishes its microphone; the first remote stream is
 * subscribed as audio only, which marks the call as answered and stamps its start time. Hang-up
 * always sends an end-call request, a dropped remote stream sends one only after a stream was
 * subscribed, and a local "decline" broadcast just finishes the screen.
 */
package com.elvatia.TokBoxServices;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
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

/**
 * Registers itself as the listener for the session, publisher and subscriber, and as the Retrofit
 * result handler, so all call events and server replies arrive in this one instance and share its
 * fields.
 */
public class AudioCallActivity extends AppCompatActivity implements Session.SessionListener, PublisherKit.PublisherListener,
        SubscriberKit.SubscriberListener, SubscriberKit.AudioLevelListener, PublisherKit.AudioLevelListener, RetrofitHandler.RetrofitResHandler {

    /**
     * Call kind sent with the outgoing-call request in postMakeCall.
     */
    private final String type = "audio";
    LocalBroadcastManager localBroadcastManager;
    public IntentFilter intentFilter;
    /**
     * Action of the local receiver; only intents sent through LocalBroadcastManager reach it, and
     * only while the activity is resumed.
     */
    public static final String ACTION_DECLINE = "com.dreamguys.mentoring.DECLINE";
    @BindView(R.id.tv_voice_call)
    TextView tvVoiceCall;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_call_duration)
    TextView tvCallDuration;
    @BindView(R.id.tv_profilename)
    TextView tvProfilename;
    @BindView(R.id.ll_calling)
    RelativeLayout llCalling;
    @BindView(R.id.tv_callername)
    TextView tvCallername;
    @BindView(R.id.img_audio)
    ImageView imgAudio;
    @BindView(R.id.hangupButton)
    Button hangupButton;
    @BindView(R.id.img_mute)
    ImageView imgMute;
    @BindView(R.id.bottomPanel)
    RelativeLayout bottomPanel;
    @BindView(R.id.layout_ripplepulse)
    RipplePulseLayout layoutRipplepulse;
    RipplePulseLayout mRipplePulseLayout;
    /**
     * Set by onStreamReceived; the 25-second timer reads it to decide whether to hang up.
     */
    boolean isCallAnswered;
    AudioManager audioManager;
    Handler handler;
    private static final String LOG_TAG = AudioCallActivity.class
            .getSimpleName();
    private static final int RC_SETTINGS_SCREEN_PERM = 123;
    private static final int RC_VIDEO_APP_PERM = 124;

    /**
     * Session, publisher and subscriber are set to null on teardown; the null checks in callUser,
     * onStreamReceived and the hang-up handler depend on that.
     */
    private Session mSession;
    private Publisher mPublisher;
    private Subscriber mSubscriber;
    private FrameLayout mSubscriberViewContainer;
    private FrameLayout mPublisherViewContainer;
    private TextView tvCallUser;
    /**
     * True means the microphone is muted; the img_audio handler flips it.
     */
    private boolean isAudioEnable = false;
    private boolean isVideoReceived = false;
    /**
     * True while audio goes to the speakerphone rather than the handset.
     */
    private boolean isSpeakerEnable = false;
    private boolean isAudioMuted = false;
    private boolean isSessionConnected = false;
    /**
     * These are static, so the last call's credentials stay on the class after the activity ends,
     * until a new call overwrites them.
     */
    private static String API_KEY = "";
    private static String SESSION_ID = "";
    private static String TOKEN = "";
    /**
     * sdf stamps the call start and end times, and dateFormat stamps the day of the call.
     */
    SimpleDateFormat sdf, dateFormat;
    private AudioPlayer mAudioPlayer;
    private final HashMap<String, String> postCallDetails = new HashMap<>();
    /**
     * start_time and inviteDate are set when the first remote stream is subscribed, and end_time
     * at teardown.
     */
    String start_time = "", end_time = "", inviteDate = "";
    /**
     * fromID is the signed-in user's id; toUsername, toID and inviteID describe the other party
     * and come from intent extras for outgoing calls or from the JSON payload for incoming ones.
     */
    private String toUsername = "", fromID = "", toID = "", inviteID = "";
    private String callType = "";
    JSONObject mJSONObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        ButterKnife.bind(this);
        mAudioPlayer = new AudioPlayer(this);

        // These flags let a call wake the screen and show above the lock screen, and they keep the
        // screen on for the whole call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Labels come from the call-screen texts supplied by AppUtils.
        tvVoiceCall.setText(AppUtils.getCallScreenData(this).getLblVoiceCall());
        tvStatus.setText(AppUtils.getCallScreenData(this).getLblConnecting());
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DECLINE);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        layoutRipplepulse.startRippleAnimation();
        // Failures here are only logged, so the permission step still runs.
        try {
            callType = getIntent().getStringExtra(AppConstants.callType);
            fromID = SessionHandler.getInstance().get(AudioCallActivity.this, "SG_USER_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both call paths start from requestPermissions, so no setup happens before the microphone
        // permission is held.
        requestPermissions();
    }

    // Hangs up automatically if the call is not answered within 25 seconds
    private void checkCallStatus() {
        // The Handler is created on the main thread, so the check and performClick run there. If
        // the call is still unanswered after 25 s, mSubscriber is null and the click takes the
        // callDecline branch. Only the incoming path starts this timer.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isCallAnswered) {
                    hangupButton.performClick();
                }
            }
        }, 25000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        // INTERNET is granted at install time, so RECORD_AUDIO is the permission the user is
        // actually asked for.
        String[] perms = { Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // callType must be "Outgoing" or "Incoming", with case ignored; any other value sets
            // up nothing.
            if (callType.equalsIgnoreCase("Outgoing")) {
                mAudioPlayer.playProgressTone();
                toUsername = getIntent().getStringExtra("to_username");
                // Shows the first letter of the name, upper-cased, as an avatar: "anna" shows "A".
                // The name must be non-empty for substring(0, 1).
                tvProfilename.setText(toUsername.toUpperCase().substring(0, 1));
                toID = getIntent().getStringExtra(AppConstants.user_to_ID);
                inviteID = getIntent().getStringExtra(AppConstants.inviteID);
                tvCallername.setText(toUsername);
                // No session is built here; onSuccess creates it once the server returns
                // credentials.
                postMakeCall();
            } else if (callType.equalsIgnoreCase("Incoming")) {
                try {
                    // The keys tokbox_apiKey, sessionId and token give the session. A missing key
                    // throws JSONException, which is logged and leaves the screen with no session
                    // and no timer.
                    mJSONObject = new JSONObject(getIntent().getStringExtra("data"));
                    API_KEY = mJSONObject.getString("tokbox_apiKey");
                    SESSION_ID = mJSONObject.getString("sessionId");
                    TOKEN = mJSONObject.getString("token");
                    toUsername = mJSONObject.getString("from_name");
                    tvProfilename.setText(toUsername.toUpperCase().substring(0, 1));
                    toID = mJSONObject.getString("from_user_id");
                    inviteID = mJSONObject.getString("invite_id");
                    tvCallername.setText(toUsername);
                    mSession = new Session.Builder(this, API_KEY, SESSION_ID).build();
                    mSession.setSessionListener(this);
                    // Connecting leads to onConnected, which publishes the microphone.
                    mSession.connect(TOKEN);
                    checkCallStatus();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Until the user grants the permissions nothing else happens; a later grant for
            // RC_VIDEO_APP_PERM runs this method again.
            EasyPermissions.requestPermissions(this, AppUtils.getCallScreenData(this).getLblAppPermissionVal1(), RC_VIDEO_APP_PERM, perms);
        }
    }

    @Override
    public void onConnected(Session session) {
        Log.i(LOG_TAG, "Session Connected");
        isSessionConnected = true;
        // Both paths publish as soon as the session connects.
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
        // Any received stream counts as an answer, including streams after the first.
        isCallAnswered = true;

        // Only the first remote stream is subscribed; later streams are ignored while mSubscriber
        // is set.
        if (mSubscriber == null) {
            mAudioPlayer.stopProgressTone();
            // Usually does nothing, because onConnected already published; it publishes only if
            // mPublisher is still null.
            callUser();
            mSubscriber = new Subscriber.Builder(this, stream).build();
            mSubscriber.setSubscriberListener(this);

            // Audio only, matching the publisher, which is built without a video track.
            mSubscriber.setSubscribeToVideo(false);
            mSubscriber.setSubscribeToAudio(true);
            mSession.subscribe(mSubscriber);

            tvStatus.setText(AppUtils.getCallScreenData(this).getLblConnected());
            // The call is timed from the subscription, not from the session connect.
            start_time = sdf.format(Calendar.getInstance().getTime());
            inviteDate = dateFormat.format(Calendar.getInstance().getTime());
        }

    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i(LOG_TAG, "Stream Dropped");
        // With no subscriber the remote side never answered, so the screen just closes without an
        // end-call request.
        if (mSubscriber != null) {
            mSession.unsubscribe(mSubscriber);
            mSession.unpublish(mPublisher);
            mSubscriber = null;
            mPublisher = null;
            mSession.disconnect();
            // With mSession null, onDestroy has nothing left to disconnect.
            mSession = null;
            end_time = sdf.format(Calendar.getInstance().getTime());
            // The end-call request runs on an AsyncTask thread through postDeclineCall.
            new callEndedAPI().execute("");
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
        // Audio starts on the earpiece whenever the publisher's stream is created, which matches
        // isSpeakerEnable starting as false.
        AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.Handset);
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
     * Publishes the local microphone, audio only, on mSession, which must already be built. The
     * null check means the calls from onConnected and onStreamReceived publish only once.
     */
    public void callUser() {
        if (mPublisher == null) {
            mPublisher = new Publisher.Builder(this).videoTrack(false).build();
            mPublisher.setPublisherListener(this);
            mPublisher.setPublishVideo(false);
            mPublisher.setPublishAudio(true);
            mSession.publish(mPublisher);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is disabled during a call
    }

    @Override
    public void onAudioLevelUpdated(PublisherKit publisherKit, float v) {

    }

    @Override
    public void onAudioLevelUpdated(SubscriberKit subscriberKit, float v) {

    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        Log.e(LOG_TAG, "Subcriber connected ");
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {

    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {

    }

    @OnClick({R.id.hangupButton, R.id.img_audio, R.id.img_mute})
    public void onViewClicked(View view) {
        // The view binding routes all three clickable views here.
        switch (view.getId()) {
            case R.id.hangupButton:
                // Both being set means the call was answered, so everything is torn down, end_time
                // is stamped and the end is reported. Otherwise the call is declined. Both
                // branches send the same end-call request through postDeclineCall.
                if (mSession != null && mSubscriber != null) {
                    mSession.unpublish(mPublisher);
                    mSession.unsubscribe(mSubscriber);
                    mPublisher.destroy();
                    mSubscriber.destroy();
                    mSession.disconnect();
                    mPublisher = null;
                    mSubscriber = null;
                    mSession = null;
                    end_time = sdf.format(Calendar.getInstance().getTime());
                    new callEndedAPI().execute("");
                } else {
                    new callDecline().execute("");
                }
                // finish runs at once, and the end-call request continues in the background.
                finish();
                break;
            case R.id.img_audio:
                // Ignored until callUser has built the publisher.
                if (mPublisher != null) {
                    // The first tap stops sending audio and shows the mute icon on a gray circle;
                    // the next tap restores both.
                    if (!isAudioEnable) {
                        mPublisher.setPublishAudio(false);
                        imgAudio.setBackground(getResources().getDrawable(R.drawable.bg_call_circle_gray));
                        imgAudio.setImageDrawable(getResources().getDrawable(R.drawable.ic_audio_mute_64));
                        isAudioEnable = true;
                    } else {
                        mPublisher.setPublishAudio(true);
                        imgAudio.setBackgroundResource(android.R.color.transparent);
                        imgAudio.setImageDrawable(getResources().getDrawable(R.drawable.ic_audio_unmute_64));
                        isAudioEnable = false;
                    }
                }
                break;
            case R.id.img_mute:
                if (mPublisher != null) {
                    // Switches output between speakerphone and handset; the icon shows the state
                    // just chosen.
                    if (!isSpeakerEnable) {
                        AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                        imgMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_unmute_64));
                        isSpeakerEnable = true;
                    } else {
                        AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.Handset);
                        imgMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute_64));
                        isSpeakerEnable = false;
                    }
                }
                break;
        }
    }

    public void postMakeCall() {
        // Without a network only a toast is shown and no session is created, so the screen stays
        // until hang-up declines the call.
        if (AppUtils.isNetworkAvailable(this)) {
            // Any earlier dialog is cleared first, so only one progress dialog shows.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                // Tagged OUTGOINGCALL so that onSuccess can tell this reply apart from the
                // end-call reply.
                RetrofitHandler.executeRetrofit(this, apiInterface.postOutgoingCall(inviteID, type), "OUTGOINGCALL",
                        this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Sends the end-call request for inviteID, tagged ENDCALL. Both callDecline and callEndedAPI
     * use it, so declining and ending a call report to the server in the same way.
     */
    public void postDeclineCall() {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.postEndCall(inviteID), "ENDCALL",
                        this, false);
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

    @Override
    public void onRequestFailure(Object object, boolean isLoadMore, String tag) {
        // Failures only dismiss the dialog; an outgoing call then never gets a session.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object object, boolean isLoadMore, String tag) {
        switch (tag) {
            case "OUTGOINGCALL":
                DAOOutgoingCall outgoingCall = (DAOOutgoingCall) object;
                // The returned credentials replace the static ones, and the session connects and
                // continues in onConnected.
                API_KEY = outgoingCall.getData().getTokboxApiKey();
                SESSION_ID = outgoingCall.getData().getSessionId();
                TOKEN = outgoingCall.getData().getToken();
                mSession = new Session.Builder(this, API_KEY, SESSION_ID).build();
                mSession.setSessionListener(this);
                mSession.connect(TOKEN);
                break;
            case "ENDCALL":
                BaseResponse response = (BaseResponse) object;
                // The response code is compared as a string; only "200" leads to the disconnect.
                if (response.getResponseHeader().getResponseCode().equalsIgnoreCase("200")) {
                    // In the decline branch mSession can still be set, for example when an
                    // incoming call is hung up before it is answered; this then disconnects it.
                    if (mSession != null) {
                        mSession.disconnect();
                        mSubscriber = null;
                        mPublisher = null;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground, so a decline sent while the activity is paused
        // is not received.
        localBroadcastManager.registerReceiver(MyBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(MyBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(MyBroadcastReceiver);
        // Stops both tones, whichever one was playing.
        if (mAudioPlayer != null) {
            mAudioPlayer.stopProgressTone();
            mAudioPlayer.stopRingtone();
        }
        layoutRipplepulse.stopRippleAnimation();
        try {
            // Covers exits that left a session open, such as a decline broadcast.
            if (mSession != null) {
                mSession.disconnect();
                mSession = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls postDeclineCall off the main thread; doInBackground ignores its argument and returns
     * null.
     */
    public class callDecline extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            postDeclineCall();
            return null;
        }
    }

    /**
     * Does the same work as callDecline, and is the one started when an answered call ends.
     */
    public class callEndedAPI extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            postDeclineCall();
            return null;
        }
    }

    /**
     * Finishes the call screen when a local broadcast carries the type extra "decline", with case
     * ignored; it expects the type extra to be present.
     */
    public BroadcastReceiver MyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (!type.isEmpty() && type.equalsIgnoreCase("decline")) {
                mAudioPlayer.stopProgressTone();
                finish();
            }
        }
    };
}
