/*
 * Routes pictures taken during recording to onPictureTakenCallbackInRecording, keeping them apart
 * from the ordinary capture path that PictureCallbackHandler feeds.
 */
package com.lge.camera.app;

import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.FrameCallback;

public class RecordingPictureCallback implements FrameCallback {
    final RecordingCameraModule cameraApp;

    protected RecordingPictureCallback(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void onPictureTaken(byte[] data, CameraDevice2 cameraDevice) {
        cameraApp.onPictureTakenCallbackInRecording(data, cameraDevice);
    }
}
