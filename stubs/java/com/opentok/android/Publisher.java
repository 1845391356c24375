// Stand-in for the OpenTok Android SDK's Publisher: a PublisherKit made through a Builder, with a
// camera switch that has no camera behind it.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;
        private boolean videoTrack = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder videoTrack(boolean videoTrack) {
            this.videoTrack = videoTrack;
            return this;
        }

        /** Audio is always published here. */
        public Builder audioTrack(boolean audioTrack) {
            return this;
        }

        public Publisher build() {
            return new Publisher(context, videoTrack);
        }
    }

    private boolean frontCamera = true;

    private Publisher(Context context, boolean videoTrack) {
        super(context, videoTrack);
    }

    public void cycleCamera() {
        frontCamera = !frontCamera;
    }
}
