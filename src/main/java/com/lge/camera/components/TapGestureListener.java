/*
 * Gesture listener whose only override marks every confirmed single tap as handled and does
 * nothing else.
 */
package com.lge.camera.components;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GlPreviewManager owner;

    TapGestureListener(GlPreviewManager owner2) {
        this.owner = owner2;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }
}
