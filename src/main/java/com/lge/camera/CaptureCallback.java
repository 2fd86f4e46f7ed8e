package com.lge.camera;

import com.lge.c.camera.TimerListener;

class CaptureCallback implements TimerListener {
    final OscCamera camera;

    CaptureCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onTimerUpdate(boolean imageCaptured) {
        if (this.camera.listener != null) {
            this.camera.listener.onError(800);
        }
    }

    @Override
    public void onTimerCancel() {
    }
}
