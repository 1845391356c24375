// Stand-in for the OpenTok Android SDK's BaseVideoRenderer: style settings for a video view. The
// plain views here have nothing to scale, so styles are accepted and ignored.
package com.opentok.android;

public class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    BaseVideoRenderer() {
    }

    public void setStyle(String key, String value) {
    }
}
