/*
 * Wraps updateRecordingTime as a UI task so the recording time display is refreshed on the UI
 * thread when the host posts it.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RecordingTimeUpdater extends UiTask {
    final RecordingCameraModule cameraApp;

    RecordingTimeUpdater(RecordingCameraModule recordingCameraModule, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        cameraApp.updateRecordingTime();
    }
}
