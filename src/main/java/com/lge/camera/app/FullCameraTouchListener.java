/*
 * Consumes touches to show dialog 30 while the camera is not yet ready in full-camera mode, and
 * lets every other touch pass on to the view by returning false.
 */
package com.lge.camera.app;

import android.view.MotionEvent;
import android.view.View;

import com.lge.camera.util.CameraLog;
import com.lge.camera.log.DeviceModel;

class FullCameraTouchListener implements View.OnTouchListener {

    final OscCameraModule module;

    FullCameraTouchListener(OscCameraModule module) {
        this.module = module;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CameraLog.log("OscCameraApp", "### onTouch");
        if (DeviceModel.isCameraReady() || !this.module.mGet.isFullCamera()) {
            return false;
        }
        this.module.showDialog(30);
        return true;
    }
}
