/*
 * Forwards device recording results to OscCameraModule2. Pause results are only logged. Start,
 * resume and stop results pass unchanged to the module's updateRecording* methods, which schedule
 * UI tasks. State results are decided here, using the module's reconnect flag to tell a reply to
 * reconnectRecording from a routine update.
 */
package com.lge.camera.app;

import com.lge.camera.device.ShotCallback;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.res.StringIds;

class RecordingCommandCallback implements ShotCallback {
    final OscCameraModule2 module;

    RecordingCommandCallback(OscCameraModule2 module) {
        this.module = module;
    }

    @Override
    public void onPauseResult(boolean success) {
        CameraLog.d("OscCameraApp", "onPauseResult success : " + success);
    }

    @Override
    public void onResumeResult(boolean success, int maxTime, int time, int errorCode) {
        CameraLog.d("OscCameraApp", "onResumeResult success : " + success + " , remainTime : " + maxTime + " , recordingTime : " + time + " , errorCode : " + errorCode);
        this.module.updateRecordingResumeUI(success, maxTime, time, errorCode);
    }

    @Override
    public void onStartResult(boolean success, int maxTime, int time, int originalMaxTime, int errorCode) {
        CameraLog.d("OscCameraApp", "onStartResult success : " + success + " , remainTime : " + maxTime + " , recordingTime : " + time + ", maxTime : " + originalMaxTime + " , errorCode : " + errorCode);
        this.module.updateRecordingStartUI(success, maxTime, time, originalMaxTime, errorCode);
    }

    @Override
    public void onStopResult(boolean success, String uriString, byte[] thumbnailData, String state) {
        CameraLog.d("OscCameraApp", "onStopResult success : " + success);
        this.module.updateRecordingStopResult(success, uriString, thumbnailData, state);
    }

    @Override
    public void onStateResult(boolean isRecording, boolean isPause, int maxTime, int time, int errorCode) {
        CameraLog.d("OscCameraApp", "onState recording : " + isRecording + " , isPaused : " + isPause + ", remainTime : " + maxTime + " , recordingTime : " + time);
        // Nothing happens when module check 1 fails or the device is not recording.
        if (!this.module.checkModuleValidate(1) || !isRecording) {
            CameraLog.d("OscCameraApp", "onState EXIT");
        } else if (this.module.mIsReconnectingRecord) {
            // Cleared before the UI is posted, so only the first state reply after a reconnect
            // rebuilds the UI.
            this.module.mIsReconnectingRecord = false;
            if (isPause) {
                this.module.updateRecordingPauseUI(maxTime, time, errorCode);
            } else {
                // errorCode goes in the originalMaxTime position, which RecordingStartUiTask uses
                // as its remainTime, and 0 is sent as the error code.
                this.module.updateRecordingStartUI(true, maxTime, time, errorCode, 0);
            }
            if (this.module.isRecordingNoPreviewMode() && this.module.mToastManager != null) {
                this.module.mToastManager.show(String.format(this.module.getActivity().getString(StringIds.msg_no_preview_recording_by_high_temperature), new Object[]{this.module.getActivity().getString(LayoutUtil.getDeviceNameResId(this.module.mGet.getAppContext()))}));
            }
        } else {
            // Routine replies only set state 7 when paused or 6 when recording, then resync the
            // timers with errorCode as the max time.
            this.module.setCameraState(isPause ? 7 : 6);
            this.module.syncRecordingTime(isPause, time, errorCode);
        }
    }
}
