// Stand-in for the OpenTok Android SDK's BaseAudioDevice: the call's audio device. It only keeps
// the chosen output (earpiece or speaker); no audio is routed.
package com.opentok.android;

public class BaseAudioDevice {

    public enum OutputMode {
        SpeakerPhone,
        Handset
    }

    private OutputMode outputMode = OutputMode.SpeakerPhone;

    BaseAudioDevice() {
    }

    public void setOutputMode(OutputMode outputMode) {
        this.outputMode = outputMode;
    }
}
