/*
 * Forwards recording results from the device layer to the camera's callback, mapping each listener
 * event to a callback method. Start and stop results pass their error string through the camera's
 * checkVideoState first, and a failed command also records error code 600 on the camera. Retries
 * post the video manager's status query for the command to the camera's HTTP client.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.RecordingListener;

class RecordingCallback implements RecordingListener {
    final OscCamera camera;

    RecordingCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onCommandFailed() {
        DebugLog.debug("RecordingManager onError");
        if (this.camera.callback != null) {
            this.camera.callback.onError(600);
        }
        // errorCode is set even with no callback registered, so the failure stays recorded on the
        // camera.
        this.camera.errorCode = 600;
    }

    @Override
    public void onRetry(String command) {
        DebugLog.debug("RecordingManager onInProgress : " + command);
        this.camera.commandHttp.post(com.lge.octopus.CameraHost.url("/osc/commands/status"), this.camera.videoManager.query(command), this.camera.network);
    }

    @Override
    public void onPaused(boolean isPaused) {
        DebugLog.debug("RecordingManager onPauseResult : " + isPaused);
        if (this.camera.callback != null) {
            this.camera.callback.onRecordingPauseResult(isPaused);
        }
    }

    @Override
    public void onStartResult(boolean isSuccess, int state, int elapsedTime, int allowedTime, String errorCode) {
        DebugLog.debug("onStartResult onStartResumeResult : " + isSuccess);
        if (this.camera.callback != null) {
            // checkVideoState combines the success flag and error string into the value passed as
            // the callback's last argument.
            this.camera.callback.onRecordingStartState(isSuccess, state, elapsedTime, allowedTime, this.camera.checkVideoState(isSuccess, errorCode));
        }
    }

    @Override
    public void onStopResult(boolean isSuccess, int saveState, int errorTime, String errorCode) {
        DebugLog.debug("onResumeResult onStartResumeResult : " + isSuccess);
        if (this.camera.callback != null) {
            // A stop result is reported through onRecordingResumeState; onRecordingStopResult is
            // reported from onCaptureDone below.
            this.camera.callback.onRecordingResumeState(isSuccess, saveState, errorTime, this.camera.checkVideoState(isSuccess, errorCode));
        }
    }

    @Override
    public void onCaptureDone(boolean isSuccess, String url, byte[] buff, String errorState) {
        DebugLog.debug("RecordingManager onStopResult=" + isSuccess + ", state=" + errorState);
        if (this.camera.callback != null) {
            this.camera.callback.onRecordingStopResult(isSuccess, url, buff, errorState);
        }
    }

    @Override
    public void onStatusResult(boolean isRecording, boolean isPaused, int runningTime, int duration, int raworigin) {
        DebugLog.debug("RecordingManager onState : " + isRecording + " , isPaused : " + isPaused);
        if (this.camera.callback != null) {
            this.camera.callback.onRecordingState(isRecording, isPaused, runningTime, duration, raworigin);
        }
    }
}
