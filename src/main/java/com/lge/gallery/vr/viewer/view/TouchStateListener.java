package com.lge.gallery.vr.viewer.view;

import android.view.GestureDetector;

/**
 * Gesture callbacks of the 360 viewer, with the touch's start and end besides. GestureHostView
 * hands each registered listener every event; each callback does nothing unless overridden.
 */
public abstract class TouchStateListener extends GestureDetector.SimpleOnGestureListener {

    /** The first finger went down. */
    public void onTouchDown() {
    }

    /** The last finger went up, or the touch was cancelled. */
    public void onTouchUp() {
    }
}
