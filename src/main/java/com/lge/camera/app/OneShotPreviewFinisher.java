package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

/**
 * Deactivates the hybrid view on the UI thread. There is no module check: a closed viewfinder
 * posts it no more (BaseCameraActivity2.postOnUiThread).
 */
class OneShotPreviewFinisher extends UiTask {
    final RecordingCameraModule cameraApp;

    OneShotPreviewFinisher(RecordingCameraModule recordingCameraModule, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        cameraApp.mGet.getHybridView().setActive(false);
    }
}
