package com.elvatia.application;

import android.app.Application;

import com.elvatia.utils.AudioPlayer;

/**
 * Application class; keeps the instance for helpers called without a Context.
 */
public class MyApp extends Application {

    // Ringtone of an incoming call, shared between the push service and the incoming call screen.
    public static AudioPlayer mAudioPlayer;

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mAudioPlayer = new AudioPlayer(this);
    }

    public static MyApp getInstance() {
        return instance;
    }
}
