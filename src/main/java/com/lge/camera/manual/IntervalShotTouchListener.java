package com.lge.camera.manual;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the panel's item view so the open selector keeps its touches.
 */
class IntervalShotTouchListener implements View.OnTouchListener {
    final IntervalShotMenu menu;

    IntervalShotTouchListener(IntervalShotMenu menu) {
        this.menu = menu;
    }

    // Consumes every touch so it does not reach the views below.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
