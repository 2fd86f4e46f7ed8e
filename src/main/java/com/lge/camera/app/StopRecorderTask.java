package com.lge.camera.app;

// Stops the recorder off the UI thread, then finishes up on the UI thread.
class StopRecorderTask implements Runnable {
    final RecordingCameraModule cameraApp;

    StopRecorderTask(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void run() {
        // Pausing is allowed again and the UI follow-up is posted only after stopRecorder returns.
        cameraApp.stopRecorder(true);
        cameraApp.mAllowPause = true;
        cameraApp.releaseCaptureProgressOnPictureCallback();
        cameraApp.mGet.runOnUiThread(new StopRecorderUiTask(this, cameraApp));
    }
}
