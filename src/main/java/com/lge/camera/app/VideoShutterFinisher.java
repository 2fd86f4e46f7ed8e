/*
 * Restores the video shutter on the UI thread. Unless the camera state is 1, it refreshes the
 * recording flash state and, when a button manager exists, enables the capture button with mode 3.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class VideoShutterFinisher extends UiTask {
    final RecordingCameraModule cameraApp;

    VideoShutterFinisher(RecordingCameraModule recordingCameraModule, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        // In state 1 nothing is changed, so neither the flash state nor the button is touched.
        if (cameraApp.getCameraState() != 1) {
            cameraApp.updateRecordingFlashState(true, true);
            if (cameraApp.mCaptureButtonManager != null) {
                cameraApp.setCaptureButtonEnable(true, 3);
            }
        }
    }
}
