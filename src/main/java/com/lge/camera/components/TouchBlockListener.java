/*
 * Touch listener that logs and consumes every event, so the view it is set on never runs its own
 * onTouchEvent.
 */
package com.lge.camera.components;

import android.view.MotionEvent;
import android.view.View;

import com.lge.camera.util.CameraLog;

class TouchBlockListener implements View.OnTouchListener {
    final TouchCoverLayout layout;

    TouchBlockListener(TouchCoverLayout topView) {
        this.layout = topView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CameraLog.debug("OscCameraApp", "block touch");
        return true;
    }
}
