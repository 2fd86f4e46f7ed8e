/*
 * Starts the recorder on the UI thread through doRunnableStartRecorder, using the module's
 * mStartRecorderInfo as read when the task runs, not when it was built.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RecorderStarter extends UiTask {
    final RecordingCameraModule cameraApp;

    RecorderStarter(RecordingCameraModule recordingCameraModule, final UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        // The field is read here, so any change to mStartRecorderInfo made before this task
        // executes is what gets used.
        cameraApp.doRunnableStartRecorder(cameraApp.mStartRecorderInfo);
    }
}
