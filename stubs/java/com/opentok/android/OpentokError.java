// Stand-in for the OpenTok Android SDK's OpentokError, the type that error callbacks carry. The
// in-process call service here reports no errors.
package com.opentok.android;

public class OpentokError {

    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
