/*
 * Shows a full-screen incoming-call prompt, even over the lock screen, built from a JSON payload
 * passed in the launching intent's "data" extra. onCreate parses the caller's name and the invite
 * id into fields and views. The answer button opens the video or audio call screen according to
 * the payload's "type", then reports the answer to the server on a background task. Decline
 * reports the end of the call and closes the screen. A local broadcast receiver, active only
 * between onResume and onPause, closes the screen when a "decline" broadcast arrives, and any
 * successful server response also finishes the activity.
 */
package com.elvatia.TokBoxServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.R;
import com.elvatia.application.MyApp;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RetrofitResHandler so that both server requests, which pass this as their handler,
 * report back through onSuccess and the two failure callbacks.
 */
public class IncomingCallScreenActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.remoteUser)
    TextView remoteUser;
    @BindView(R.id.callState)
    TextView callState;
    @BindView(R.id.answerButton)
    Button answerButton;
    @BindView(R.id.declineButton)
    Button declineButton;
    @BindView(R.id.bottomPanel)
    LinearLayout bottomPanel;
    @BindView(R.id.cv_incoming_call)
    CardView cvIncomingCall;
    @BindView(R.id.name_first_letter)
    TextView nameFirstLetter;

    /**
     * Parsed call payload, read again on answer; stays null if the "data" extra cannot be parsed,
     * because onCreate's catch blocks swallow the error.
     */
    JSONObject mJSONObject;

    public static final String ACTION_DECLINE = "com.dreamguys.mentoring.DECLINE";

    /**
     * invite_id identifies the call in both server requests, and type is set on the main thread
     * just before callIncoming reads it on its worker thread.
     */
    String fromID = "", toID = "", invite_id = "", type = "";

    public IntentFilter intentFilter;
    LocalBroadcastManager localBroadcastManager;

    public BroadcastReceiver mCallBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "type" extra decides the outcome, not the intent's action. "decline" in any
            // letter case stops the ringtone and closes the screen, and any other value plays the
            // progress tone and shows a short toast.
            String type = intent.getStringExtra("type");

            if (!type.isEmpty()&&type.equalsIgnoreCase("decline")) {
                if (MyApp.mAudioPlayer != null) {
                    MyApp.mAudioPlayer.stopRingtone();
                }
                finish();
            }else {
                MyApp.mAudioPlayer.playProgressTone();
                Toast.makeText(context,"incoming",Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming);
        ButterKnife.bind(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // The filter accepts both this action and the literal "ACTION_TYPE", and one receiver
        // handles both.
        intentFilter.addAction(ACTION_DECLINE);
        intentFilter.addAction("ACTION_TYPE");
        // Button and label texts come from AppUtils.getCallScreenData rather than from string
        // resources.
        answerButton.setText(AppUtils.getCallScreenData(this).getBtnAnswer());
        declineButton.setText(AppUtils.getCallScreenData(this).getBtnDecline());
        callState.setText(AppUtils.getCallScreenData(this).getLblIncomingCall());
        Window window = this.getWindow();
        // These flags let the prompt appear over the keyguard, wake the screen and keep it lit
        // while the call rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);


        try {
            mJSONObject = new JSONObject(getIntent().getStringExtra("data"));
            Log.d("notification_data", mJSONObject.toString());
            invite_id = mJSONObject.getString("invite_id");
            // The local user's id comes from the session store rather than from the payload.
            fromID = SessionHandler.getInstance().get(this, "SG_USER_ID");
            toID = mJSONObject.getString("from_user_id");
            // Takes the caller name's first character, upper-cased, as the avatar initial. An
            // empty name makes substring throw, which the generic catch absorbs, so remoteUser
            // stays unset because the next line never runs.
            nameFirstLetter.setText(mJSONObject.getString("from_name").substring(0, 1).toUpperCase());
            remoteUser.setText(mJSONObject.getString("from_name"));

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.answerButton, R.id.declineButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.answerButton:
                MyApp.mAudioPlayer.stopRingtone();
                try {
                    // A type that is neither "video" nor "audio" opens no call screen, but the
                    // answer is still posted with that type.
                    if (mJSONObject.getString("type").equalsIgnoreCase("video")) {
                        Intent callIntent = new Intent(getApplicationContext(), VideoCallActivity.class);
                        callIntent.putExtra("data", mJSONObject.toString());
                        callIntent.putExtra(AppConstants.callType, "Incoming");
                        startActivity(callIntent);
                    } else if (mJSONObject.getString("type").equalsIgnoreCase("audio")) {
                        Intent callIntent = new Intent(getApplicationContext(), AudioCallActivity.class);
                        callIntent.putExtra("data", mJSONObject.toString());
                        callIntent.putExtra(AppConstants.callType, "Incoming");
                        startActivity(callIntent);
                    }
                    type = mJSONObject.getString("type");
                    // The "" argument is ignored; the request runs off the main thread, and this
                    // screen stays open until onSuccess finishes it.
                    new callIncoming().execute("");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.declineButton:
                MyApp.mAudioPlayer.stopRingtone();
                // The decline request runs on its own thread and is not waited for, because finish
                // runs right after it starts.
                new callDecline().execute("");
                finish();
                break;
        }
    }

    public class callIncoming extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            postIncomingCall(type);
            return null;
        }
    }

    public class callDecline extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            postDeclineCall();
            return null;
        }
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String tag) {
        finish();
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String tag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String tag) {

    }

    /**
     * Called from callDecline's worker thread, it sends invite_id to the end-call endpoint under
     * tag "ENDCALL". If building or sending the request throws, the progress dialog is dismissed
     * and the error is only logged.
     */
    public void postDeclineCall() {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.postEndCall(invite_id), "ENDCALL", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // This runs on the AsyncTask's background thread, which cannot show a toast, so the
            // toast is shown from the main thread.
            runOnUiThread(() -> AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means decline broadcasts are handled only
        // while the screen is in the foreground.
        localBroadcastManager.registerReceiver(mCallBroadcastReceiver, intentFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mCallBroadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters a second time, matching onPause, for the case where the activity is
        // destroyed.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mCallBroadcastReceiver);
        }
    }

    /**
     * Called from callIncoming's worker thread, it posts invite_id with the chosen call type under
     * tag "INCOMINGCALL"; errors are only logged.
     */
    public void postIncomingCall(String callType) {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.postIncomingCall(invite_id, callType), "INCOMINGCALL", this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This runs on the AsyncTask's background thread, which cannot show a toast, so the
            // toast is shown from the main thread.
            runOnUiThread(() -> AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet)));
        }
    }
}
