/*
 * Gives haptic feedback on touch-down only when the module check fails, and never consumes the
 * touch.
 */
package com.lge.camera.manual;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class BackButtonTouchListener implements View.OnTouchListener {

    final BackButtonController owner;

    BackButtonTouchListener(BackButtonController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!owner.controller.checkModuleValidate(1)) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
        }
        // Returning false lets the view go on to its click handling, so BackButtonClickListener
        // still fires.
        return false;
    }
}
