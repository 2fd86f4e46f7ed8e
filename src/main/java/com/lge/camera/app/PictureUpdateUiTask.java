/*
 * Copies the available-picture count from a parameter snapshot into the indicator on the UI
 * thread. This happens only when a recording UI manager exists and its recording UI is hidden;
 * otherwise the snapshot is dropped.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.params.CameraParameters;

class PictureUpdateUiTask extends UiTask {
    final OscCameraModule2 module;
    final CameraParameters param;

    PictureUpdateUiTask(OscCameraModule2 module, UiTaskHost host, CameraParameters cameraParameters) {
        super(host);
        this.module = module;
        this.param = cameraParameters;
    }

    @Override
    public void execute() {
        if (this.module.mRecordingUIManager != null && !this.module.mRecordingUIManager.isRecordingUIVisible()) {
            this.module.mIndicatorManager.setAvailablePictures(this.param.getAvailablePictures());
        }
    }
}
