/*
 * Ends the self timer on the UI thread: it clears the shared camera state flag first, then calls
 * doCleanView with the same arguments that SelfTimerRecordingRestorer uses.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class SelfTimerCleanViewRestorer extends UiTask {
    final RecordingCameraModule cameraApp;

    SelfTimerCleanViewRestorer(RecordingCameraModule recordingCameraModule, final UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        CameraStateFlag.setFlag(false);
        cameraApp.doCleanView(false, true, false);
    }
}
