/*
 * Handles the shutter event for a capture taken during recording, passing true as the third flag
 * where ShutterCallbackHandler passes false.
 */
package com.lge.camera.app;

import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.TakePictureCallback;
import com.lge.camera.util.CameraLog;

public class RecordingShutterCallback implements TakePictureCallback {
    final RecordingCameraModule cameraApp;

    protected RecordingShutterCallback(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void onShutter(CameraDevice2 cameraDevice2) {
        // onShutterCallback runs only when checkModuleValidate(64) returns false; when it returns
        // true, the event is logged as a warning and dropped.
        if (!cameraApp.checkModuleValidate(64)) {
            cameraApp.onShutterCallback(true, true, true);
        } else {
            CameraLog.w("OscCameraApp", "ShutterCallbackInRecording : camera state is not recording state.");
        }
    }
}
