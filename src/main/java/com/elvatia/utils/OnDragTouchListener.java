/*
 * Drags a view by touch. ACTION_DOWN stores the gap between the view's position and the raw screen
 * touch, and each ACTION_MOVE places the view at the touch point plus that gap, kept within the
 * parent's width and height.
 */
package com.elvatia.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a view be dragged with a finger, kept inside the bounds of its parent.
 */
public class OnDragTouchListener implements View.OnTouchListener {

    private final View view;
    private final View parent;
    private float dX;
    private float dY;

    public OnDragTouchListener(View view, View parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The position is clamped to the far edge first, then to zero; e.g. with a parent
                // 300 wide and a view 400 wide, min gives -100 and max then gives 0.
                float x = Math.min(event.getRawX() + dX, parent.getWidth() - view.getWidth());
                float y = Math.min(event.getRawY() + dY, parent.getHeight() - view.getHeight());
                view.setX(Math.max(0, x));
                view.setY(Math.max(0, y));
                return true;
            default:
                return false;
        }
    }
}
