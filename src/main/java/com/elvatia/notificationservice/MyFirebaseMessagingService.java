/*
 * Handles Firebase Cloud Messaging callbacks: a new device token is saved through SessionHandler,
 * and each data message is read as JSON and routed on its "type" key. Audio and video calls start
 * a ringtone held in MyApp.mAudioPlayer and post an ongoing notification that opens
 * IncomingCallScreenActivity. "decline" stops that ringtone, clears this app's notifications and
 * tells the call screen by local broadcast, "message" broadcasts locally and then notifies, and
 * "booking" or untyped messages post a notification that opens HomeActivity. showSmallNotification
 * posts every notification on channel "channel_01" and first creates that channel on Android O and
 * later.
 */
package com.elvatia.notificationservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.TokBoxServices.IncomingCallScreenActivity;
import com.elvatia.application.MyApp;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AudioPlayer;
import com.elvatia.utils.SessionHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Fetched again before each use, in the decline branch and in showSmallNotification, so it
     * never relies on an earlier call having set it.
     */
    NotificationManager notificationManager;
    /**
     * Only the call branch writes this; it keeps the id of the latest call notification, taken
     * from the clock.
     */
    int notificationID = 0;

    /**
     * Fields rather than locals, so each data message overwrites the values left by the previous
     * one; both start empty.
     */
    private String title = "";
    private String message = "";


    /**
     * Runs when Firebase issues a new registration token; the token is stored in preferences
     * before the server step, which here only logs it.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        storeRegIdInPref(refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        Log.e("RefreshedToken", "sendRegistrationToServer: " + token);
    }

    /**
     * Stored under AppConstants.refreshedToken, where other code can read the latest token back
     * through SessionHandler.
     */
    private void storeRegIdInPref(String token) {
        SessionHandler.getInstance().save(getApplicationContext(), AppConstants.refreshedToken, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.toString());
        if (remoteMessage == null)
            return;
        final Intent resultIntent = new Intent();
        // One builder serves every branch and is passed to showSmallNotification; its channel id
        // must match the channel created there.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel_01");
        // URI of a raw resource named notification inside this app's package.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");

        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                PendingIntent resultPendingIntent;
                // The data payload is a string map, so every value, type included, arrives as a
                // string. A missing body or title key makes JSONObject.get throw, the catch below
                // logs it, and no notification is shown.
                JSONObject json = new JSONObject(remoteMessage.getData());
                message = json.get("body").toString();
                title = json.get("title").toString();
                if (json.has("type")) {
                    // Types compare case-insensitively; a type that matches no branch shows
                    // nothing and broadcasts nothing.
                    if (json.get("type").toString().equalsIgnoreCase("audio") || json.get("type").toString().equalsIgnoreCase("video")) {
                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The whole JSON is passed on, so the call screen gets every payload field
                        // and not just the title and body.
                        final Intent intent = new Intent(getApplicationContext(), IncomingCallScreenActivity.class);
                        intent.putExtra("data", json.toString());
                        // A clock-based request code gives each PendingIntent its own identity, so
                        // an earlier call's intent is not reused; FLAG_ONE_SHOT lets it fire once.
                        resultPendingIntent = PendingIntent.getActivity(
                                getApplicationContext(),
                                (int) System.currentTimeMillis(),
                                intent,
                                PendingIntent.FLAG_ONE_SHOT
                        );
                        // The player is kept in a static field so a later decline message can stop
                        // the same ringtone. One still ringing for an earlier call is stopped first.
                        if (MyApp.mAudioPlayer != null)
                            MyApp.mAudioPlayer.stopRingtone();
                        MyApp.mAudioPlayer = new AudioPlayer(this);
                        MyApp.mAudioPlayer.playRingtone();
                        // isOngoing is true for calls, so the user cannot swipe this notification
                        // away; it remains until cancelled, for example by a decline message's
                        // cancelAll.
                        notificationID = (int) System.currentTimeMillis();
                        showSmallNotification(mBuilder, R.drawable.ic_push_notification, title, message, String.valueOf(System.currentTimeMillis()), soundUri, resultPendingIntent, true, notificationID);
                    } else if (json.get("type").toString().equalsIgnoreCase("booking")) {
                        final Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        resultPendingIntent = PendingIntent.getActivity(
                                getApplicationContext(),
                                (int) System.currentTimeMillis(),
                                intent,
                                PendingIntent.FLAG_ONE_SHOT
                        );
                        showSmallNotification(mBuilder, R.drawable.ic_push_notification, title, message, String.valueOf(System.currentTimeMillis()), soundUri, resultPendingIntent, false, (int) System.currentTimeMillis());
                    } else if (json.get("type").toString().equalsIgnoreCase("decline")) {
                        // The action constant comes from the call screen, so that screen's local
                        // receiver can match it; the type extra says why the broadcast was sent.
                        final Intent intent = new Intent(IncomingCallScreenActivity.ACTION_DECLINE);
                        intent.putExtra("type", "decline");
                        if (MyApp.mAudioPlayer != null)
                            MyApp.mAudioPlayer.stopRingtone();
                        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            // cancelAll removes every notification this app has posted, not only
                            // the call notification.
                            notificationManager.cancelAll();
                        }
                        // LocalBroadcastManager delivers only to receivers inside this process.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    } else if (json.get("type").toString().equalsIgnoreCase("message")) {
                        // The broadcast goes out before the notification is built, so a screen
                        // registered for this action gets the message text and full JSON while the
                        // user is also notified.
                        Intent messageIntent = new Intent("com.dreamguys.mentoring.MESSAGE");
                        messageIntent.putExtra("message", message);
                        messageIntent.putExtra("data", json.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(messageIntent);
                        final Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        resultPendingIntent = PendingIntent.getActivity(
                                getApplicationContext(),
                                (int) System.currentTimeMillis(),
                                intent,
                                PendingIntent.FLAG_ONE_SHOT
                        );
                        showSmallNotification(mBuilder, R.drawable.ic_push_notification, title, message, String.valueOf(System.currentTimeMillis()), soundUri, resultPendingIntent, false, (int) System.currentTimeMillis());
                    }
                } else {
                    final Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    resultPendingIntent = PendingIntent.getActivity(
                            getApplicationContext(),
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_ONE_SHOT
                    );
                    showSmallNotification(mBuilder, R.drawable.ic_push_notification, title, message, String.valueOf(System.currentTimeMillis()), soundUri, resultPendingIntent, false, (int) System.currentTimeMillis());
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        } else {
            final Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("message", message);
        }
    }

    /**
     * Posts one notification under notifyId; posting again with an id already in use replaces that
     * notification instead of adding another.
     */
    private void showSmallNotification(NotificationCompat.Builder mBuilder, int icon, String title, String message, String timeStamp, Uri alarmSound, PendingIntent resultPendingIntent, boolean isOngoing, int notifyId) {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        Notification notification;
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists is
        // allowed by the platform and leaves the user's settings for it in place, so this can run
        // for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_01", getApplicationContext().getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription("channel_01");
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The later setWhen overrides setWhen(0) with the current time. A null or empty title
        // falls back to the app name in the content title, but the ticker still gets the raw
        // title. Priority and defaults matter below Android O, where channel importance does not
        // exist.
        notification = mBuilder.setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title == null || title.isEmpty() ? getApplicationContext().getResources().getString(R.string.app_name) : title)
                .setContentIntent(resultPendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(isOngoing)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setShowWhen(true)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setChannelId("channel_01")
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), icon))
                .setContentText(message).build();

        notificationManager.notify(notifyId, notification);
    }
}
