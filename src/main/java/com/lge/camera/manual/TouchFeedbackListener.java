/*
 * Touch listener that gives haptic feedback on press and always returns false, so the event still
 * reaches the view's own click handling.
 */
package com.lge.camera.manual;

import android.view.MotionEvent;
import android.view.View;

class TouchFeedbackListener implements View.OnTouchListener {
    final SceneModeButton owner;

    TouchFeedbackListener(SceneModeButton sceneModeButton) {
        this.owner = sceneModeButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, and the feedback fires only when module check 1 fails.
        if (motionEvent.getAction() == 0) {
            if (!owner.controller.checkModuleValidate(1)) {
                view.performHapticFeedback(1);
            }
        }
        return false;
    }
}
