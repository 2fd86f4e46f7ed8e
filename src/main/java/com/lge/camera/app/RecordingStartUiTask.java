/*
 * Applies the device's start result on the UI thread, including start replies to a reconnect
 * routed through RecordingCommandCallback. Success clears the reconnect flag, adjusts the preview,
 * enters state 6 with capture button mode 2 and pausing allowed, and starts the timers and
 * recording UI. Failure returns to idle and hides the recording UI. Both paths remove the progress
 * indicator shown by startRecorder.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.res.StringIds;

class RecordingStartUiTask extends UiTask {
    final OscCameraModule2 module;
    final int errorCode;
    final int maxTime;
    final int recordingTime;
    final int remainTime;
    final boolean startSuccess;

    RecordingStartUiTask(OscCameraModule2 module, UiTaskHost host, boolean startSuccess, int remainTime, int recordingTime, int maxTime, int errorCode) {
        super(host);
        this.module = module;
        this.startSuccess = startSuccess;
        this.remainTime = remainTime;
        this.recordingTime = recordingTime;
        this.maxTime = maxTime;
        this.errorCode = errorCode;
    }

    @Override
    public void execute() {
        if (this.startSuccess) {
            this.module.mIsReconnectingRecord = false;
            // The first start after camera open passes changeType 2, which never rebuilds the
            // preview. Later starts pass 1, which rebuilds it even when the picture and video
            // ratios match.
            this.module.changePreviewLayoutSize(false, this.module.mCheckEnterStateRecording ? 2 : 1, null);
            this.module.mCheckEnterStateRecording = false;
            CameraLog.d("OscCameraApp", "updateRecordingStartUI");
            this.module.setCameraState(6);
            if (this.module.mCaptureButtonManager != null) {
                this.module.mCaptureButtonManager.changeButtonMode(2);
            }
            this.module.mAllowPause = true;
            this.module.updateRecordingFlashState(true, true);
            // The capture button is re-enabled only when the shutter key timer option is not
            // active.
            if (!this.module.isShutterKeyOptionTimerActivated()) {
                this.module.setCaptureButtonEnable(true, 3);
            }
            // remainTime holds the originalMaxTime given to updateRecordingStartUI and sets max
            // duration and timer sync. maxTime gives the minutes, so 3600 shows 60.
            this.module.mRecordingUIManager.setMaxDuration(this.remainTime);
            this.module.syncRecordingTime(false, this.recordingTime, this.remainTime);
            this.module.mRecordingUIManager.refreshRecordingUI();
            this.module.mRecordingUIManager.showRecordingUI();
            this.module.updateRecordingTime();
            this.module.mIndicatorManager.setRemainMinutes(this.maxTime / 60);
        } else {
            CameraLog.d("OscCameraApp", "updateRecordingStartUI fail : " + this.errorCode);
            this.module.restoreRecorderToIdle();
            this.module.mRecordingUIManager.hideRecordingUI();
            // Only error 601 shows a toast.
            if (this.errorCode == 601 && this.module.mToastManager != null) {
                this.module.mToastManager.show(String.format(this.module.getActivity().getString(StringIds.recoding_start_fail_by_high_temperature), new Object[]{this.module.getActivity().getString(LayoutUtil.getDeviceNameResId(this.module.mGet.getAppContext()))}));
            }
        }
        CameraLog.d("OscCameraApp", "remove recording progress");
        this.module.mIndicatorManager.showRecordingProgress(false);
    }
}
