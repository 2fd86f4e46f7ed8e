/*
 * Touch listener that returns true for every event, marking each touch as handled so the view's
 * own touch handling never runs.
 */
package com.lge.camera.manual;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes all touch events.
 */
class ConsumingTouchListener implements View.OnTouchListener {
    final TimeLapseOptionManager owner;

    ConsumingTouchListener(TimeLapseOptionManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
