/*
 * Reports each timer update from the device layer to the camera's callback as error code 800 when
 * a callback is set; release does nothing.
 */
package com.lge.camera;

import com.lge.c.camera.TimerListener;

class CaptureCallback implements TimerListener {
    final OscCamera camera;

    CaptureCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onTimerUpdate(boolean imageCaptured) {
        if (this.camera.callback != null) {
            this.camera.callback.onError(800);
        }
    }

    @Override
    public void release() {
    }
}
