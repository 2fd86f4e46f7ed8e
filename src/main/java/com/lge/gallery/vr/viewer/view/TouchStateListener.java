package com.lge.gallery.vr.viewer.view;

import android.view.GestureDetector;

/** A gesture listener of the host view that also hears when a touch starts and ends. */
public abstract class TouchStateListener extends GestureDetector.SimpleOnGestureListener {
    public void onTouchDown() {
    }

    public void onTouchUp() {
    }
}
