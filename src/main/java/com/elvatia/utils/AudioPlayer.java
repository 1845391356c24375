package com.elvatia.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.util.Log;

/**
 * Plays the incoming-call ringtone and the outgoing-call progress tone. Every method may be
 * called repeatedly, and stopping when nothing plays does nothing.
 */
public class AudioPlayer {

    private final Context context;
    private Ringtone ringtone;
    private ToneGenerator progressTone;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void playRingtone() {
        try {
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(context,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        } catch (RuntimeException e) {
            // No ringtone on this device: the call goes on silently.
            Log.w("AudioPlayer", "ringtone not played", e);
        }
    }

    public void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    public void playProgressTone() {
        if (progressTone == null) {
            progressTone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            progressTone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        }
    }

    public void stopProgressTone() {
        if (progressTone != null) {
            progressTone.stopTone();
            progressTone.release();
            progressTone = null;
        }
    }
}
