// Stand-in for the OpenTok Android SDK's Stream: one participant's published audio/video, made by
// Session.publish.
package com.opentok.android;

public class Stream {

    private final PublisherKit publisher;

    Stream(PublisherKit publisher) {
        this.publisher = publisher;
    }

    /** True while the publisher has a video track and publishes it. */
    public boolean hasVideo() {
        return publisher.videoTrack && publisher.publishVideo;
    }
}
