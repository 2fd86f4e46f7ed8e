/*
 * Handles the shutter event of a normal capture, calling onShutterCallback with false as the third
 * flag and with no validity check.
 */
package com.lge.camera.app;

import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.TakePictureCallback;

class ShutterCallbackHandler implements TakePictureCallback {
    final RecordingCameraModule cameraApp;

    ShutterCallbackHandler(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void onShutter(CameraDevice2 cameraDevice) {
        cameraApp.onShutterCallback(true, true, false);
    }
}
