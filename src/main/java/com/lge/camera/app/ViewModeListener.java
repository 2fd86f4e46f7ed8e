/*
 * Connects the interval shot control to the module. Each index change is saved under key_interval
 * and applied in a new parameter set, and active-state changes show or hide the indicators.
 */
package com.lge.camera.app;

import com.lge.camera.manual.AnimationCallback;
import com.lge.camera.util.CameraLog;
import com.lge.camera.params.CameraParameters;

// Applies the selected interval shot value and toggles the indicators.
class ViewModeListener implements AnimationCallback {
    final RecordingCameraModule cameraApp;

    ViewModeListener(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void onIndexChanged(int index) {
        CameraLog.d("OscCameraApp", "onIntervalShotBtnClick : " + index);
        // Index 5, for example, is stored and sent as "5", so the saved setting and the camera
        // parameter always hold the same text.
        cameraApp.setSetting("key_interval", String.valueOf(index), true);
        // A separate parameter object keeps this update limited to the interval key.
        CameraParameters parameters = new CameraParameters();
        cameraApp.setParamUpdater(parameters, "key_interval", String.valueOf(index));
        cameraApp.setParameters(parameters);
    }

    @Override
    public void onActiveChanged(boolean visible) {
        CameraLog.d("OscCameraApp", "setVisible : " + visible);
        // While the control is active the indicators are shown; when it becomes inactive they are
        // hidden.
        if (visible) {
            cameraApp.mIndicatorManager.showIndicators();
        } else {
            cameraApp.mIndicatorManager.hideIndicators();
        }
    }
}
