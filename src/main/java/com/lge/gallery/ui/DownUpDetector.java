package com.lge.gallery.ui;

import android.view.MotionEvent;

/**
 * Follows a touch stream and reports its start (first finger down) and its end (last finger up,
 * or cancel) to the controller; isDown tells whether a gesture is in progress.
 */
public class DownUpDetector {
    private final ItemController controller;
    private boolean down;

    DownUpDetector(ItemController controller) {
        this.controller = controller;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setDown(true, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDown(false, event);
                break;
        }
    }

    private void setDown(boolean isDown, MotionEvent event) {
        if (isDown == down) return;
        down = isDown;
        if (isDown) {
            controller.onDown(event);
        } else {
            controller.onUp(event);
        }
    }

    public boolean isDown() {
        return down;
    }
}
