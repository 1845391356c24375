/*
 * Subclasses AppCompatEditText without changing its behaviour: each of the three constructors
 * hands its arguments unchanged to the matching superclass constructor, so layouts can inflate it.
 */
package com.elvatia.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit text, used in layouts.
 */
public class CustomEditext extends AppCompatEditText {

    public CustomEditext(Context context) {
        super(context);
    }

    public CustomEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
