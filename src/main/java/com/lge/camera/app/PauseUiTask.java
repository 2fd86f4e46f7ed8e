/*
 * Applies a paused-recording state on the UI thread. It sets capture button mode 4, disallows
 * pausing, sets camera state 7 and re-enables controls. If a recording UI manager exists, the
 * timers and recording UI are then rebuilt and shown.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class PauseUiTask extends UiTask {
    final OscCameraModule2 module;
    final int recordingTime;
    final int remainTime;
    final int status;

    PauseUiTask(OscCameraModule2 module, UiTaskHost host, int status, int recordingTime, int remainTime) {
        super(host);
        this.module = module;
        this.status = status;
        this.recordingTime = recordingTime;
        this.remainTime = remainTime;
    }

    @Override
    public void execute() {
        if (this.module.mCaptureButtonManager != null) {
            this.module.mCaptureButtonManager.changeButtonMode(4);
        }
        this.module.mAllowPause = false;
        this.module.setCameraState(7);
        this.module.enableControls(true);
        if (this.module.mRecordingUIManager != null) {
            // status serves as both the max duration and syncRecordingTime's max time. remainTime
            // is shown in whole minutes, so 150 seconds shows 2.
            this.module.mRecordingUIManager.setMaxDuration(this.status);
            this.module.syncRecordingTime(true, this.recordingTime, this.status);
            this.module.mRecordingUIManager.showRecordingUI();
            this.module.mRecordingUIManager.refreshRecordingUI();
            this.module.mRecordingUIManager.updateTimeText((long) this.recordingTime, this.module.getCameraState());
            this.module.mIndicatorManager.setRemainMinutes(this.remainTime / 60);
        }
    }
}
