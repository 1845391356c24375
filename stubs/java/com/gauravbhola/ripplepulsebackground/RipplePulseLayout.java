// Stand-in for the ripple-pulse background library's RipplePulseLayout: a RelativeLayout behind
// the caller's avatar; here it draws no ripple and only keeps whether the animation is on.
package com.gauravbhola.ripplepulsebackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {

    private boolean running;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        running = true;
    }

    public void stopRippleAnimation() {
        running = false;
    }
}
