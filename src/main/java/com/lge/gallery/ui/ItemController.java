package com.lge.gallery.ui;

import android.view.MotionEvent;

/**
 * Told by DownUpDetector when the first finger goes down and when the last one goes up (or the
 * gesture is cancelled).
 */
interface ItemController {
    void onDown(MotionEvent event);

    void onUp(MotionEvent event);
}
