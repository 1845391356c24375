// Stand-in for the OpenTok Android SDK's SubscriberKit: plays another participant's Stream once
// Session.subscribe is called. No media flows; the video is a plain dark View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    private final Context context;
    final Stream stream;
    SubscriberListener listener;
    VideoListener videoListener;
    boolean subscribeToVideo = true;
    private boolean subscribeToAudio = true;
    /** The session it is subscribed in, or null. */
    Session session;
    private View view;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();

    SubscriberKit(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setSubscribeToVideo(boolean subscribeToVideo) {
        this.subscribeToVideo = subscribeToVideo;
    }

    /**
     * Only stores the flag, which nothing in this stub reads, so no audio is started or stopped;
     * the SDK's call starts or stops receiving the stream's audio.
     */
    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    public View getView() {
        if (view == null) {
            view = new View(context);
            view.setBackgroundColor(0xFF202020);
        }
        return view;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    /** Nothing to release: no media was opened. */
    public void destroy() {
    }
}
