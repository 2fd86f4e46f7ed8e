/*
 * Runs on the UI thread after the timer. It clears the shared camera state flag, picks the capture
 * button mode from the module's validity check and camera state, and may change the shutter and
 * extra button visibility. It cleans the view last.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

// Restores the capture buttons and cleans the view once the timer has finished.
class SelfTimerRecordingRestorer extends UiTask {
    final RecordingCameraModule cameraApp;

    SelfTimerRecordingRestorer(RecordingCameraModule recordingCameraModule, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        CameraStateFlag.setFlag(false);
        if (cameraApp.mCaptureButtonManager != null) {
            // Button mode 3 needs both conditions, a true checkModuleValidate(64) and mCameraState
            // other than 5. Every other case, such as state 5, gets mode 2.
            if (cameraApp.checkModuleValidate(64) && cameraApp.mCameraState != 5) {
                cameraApp.mCaptureButtonManager.setButtonMode(3);
            } else {
                cameraApp.mCaptureButtonManager.setButtonMode(2);
            }
            // Button visibility changes only when live snapshot is unsupported; otherwise the
            // current visibility is kept.
            if (!cameraApp.isLiveSnapshotSupported()) {
                cameraApp.mCaptureButtonManager.setShutterButtonVisibility(0, 1);
                cameraApp.mCaptureButtonManager.setExtraButtonVisibility(8, 1);
            }
        }
        // This step runs even when mCaptureButtonManager is null, so the view is still cleaned
        // without any button changes.
        cameraApp.doCleanView(false, true, false);
    }
}
