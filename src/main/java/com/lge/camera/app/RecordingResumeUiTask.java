/*
 * Applies the device's resume result on the UI thread. Success puts the module back in recording
 * state 6 with capture button mode 2 and pausing allowed, then restarts the timers and recording
 * UI. Failure returns to idle, re-enables the capture button and hides the recording UI; for error
 * 601 it also shows a high-temperature toast naming the device.
 */
package com.lge.camera.app;

import android.os.SystemClock;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.res.StringIds;

class RecordingResumeUiTask extends UiTask {
    final OscCameraModule2 module;
    final int errorCode;
    final int recordingTime;
    final boolean resumeSuccess;
    final int remainTime;

    RecordingResumeUiTask(OscCameraModule2 module, UiTaskHost host, boolean resumeSuccess, int recordingTime, int remainTime, int errorCode) {
        super(host);
        this.module = module;
        this.resumeSuccess = resumeSuccess;
        this.recordingTime = recordingTime;
        this.remainTime = remainTime;
        this.errorCode = errorCode;
    }

    @Override
    public void execute() {
        if (this.resumeSuccess) {
            if (this.module.mCaptureButtonManager != null) {
                this.module.mCaptureButtonManager.changeButtonMode(2);
            }
            this.module.setCameraState(6);
            this.module.mAllowPause = true;
            if (this.module.mRecordingUIManager != null) {
                long currentTime = SystemClock.uptimeMillis();
                // Backdates the start time by the elapsed seconds: 30 s at now 500000 ms gives
                // 470000. Slot 2 is cleared to 0. A remainTime of 125 s shows as 2 minutes.
                this.module.mRecordingUIManager.setTime(1, currentTime - ((long) (this.recordingTime * 1000)));
                this.module.mRecordingUIManager.setTime(2, 0);
                this.module.mRecordingUIManager.showRecordingUI();
                this.module.mRecordingUIManager.refreshRecordingUI();
                this.module.updateRecordingTime();
                this.module.mIndicatorManager.setRemainMinutes(this.remainTime / 60);
                return;
            }
            return;
        }
        CameraLog.d("OscCameraApp", "updateRecordingResumeUI fail : " + this.errorCode);
        this.module.restoreRecorderToIdle();
        this.module.setCaptureButtonEnable(true, 3);
        this.module.mRecordingUIManager.hideRecordingUI();
        // Error 601 is the only code with a toast; other failures are only logged.
        if (this.errorCode == 601 && this.module.mToastManager != null) {
            this.module.mToastManager.show(String.format(this.module.getActivity().getString(StringIds.msg_recording_stop_by_high_temperature), new Object[]{this.module.getActivity().getString(LayoutUtil.getDeviceNameResId(this.module.mGet.getAppContext()))}));
        }
    }
}
