// Stand-in for the OpenTok Android SDK's PublisherKit: the local camera/microphone feed that a
// Session publishes. No device is opened; the preview is a plain dark View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    private final Context context;
    final boolean videoTrack;
    boolean publishVideo = true;
    private boolean publishAudio = true;
    PublisherListener listener;
    /** The session it is published in, or null. */
    Session session;
    Stream stream;
    private View view;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();

    PublisherKit(Context context, boolean videoTrack) {
        this.context = context;
        this.videoTrack = videoTrack;
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public void setPublishVideo(boolean publishVideo) {
        if (this.publishVideo == publishVideo) {
            return;
        }
        this.publishVideo = publishVideo;
        if (session != null && videoTrack) {
            session.videoChanged(this);
        }
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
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

    /** Nothing to release: no device was opened. */
    public void destroy() {
    }
}
