/*
 * Adapts the device's picture-taken callback to the recording module by passing each JPEG byte
 * array and its camera device unchanged to onPictureTakenCallback.
 */
package com.lge.camera.app;

import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.FrameCallback;

class PictureCallbackHandler implements FrameCallback {
    final RecordingCameraModule cameraApp;

    PictureCallbackHandler(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void onPictureTaken(byte[] data, CameraDevice2 cameraDevice) {
        cameraApp.onPictureTakenCallback(data, cameraDevice);
    }
}
