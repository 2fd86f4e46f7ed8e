/*
 * Connects the time lapse speed control to the module. Each index change is saved as a setting and
 * sent to the camera in a new parameter set, and visibility changes show or hide the indicators.
 */
package com.lge.camera.app;

import com.lge.camera.manual.ValueCallback;
import com.lge.camera.util.CameraLog;
import com.lge.camera.params.CameraParameters;

// Applies the selected time lapse speed and toggles the indicators.
class TimeLapseViewModeListener implements ValueCallback {
    final RecordingCameraModule cameraApp;

    TimeLapseViewModeListener(RecordingCameraModule recordingCameraModule) {
        cameraApp = recordingCameraModule;
    }

    @Override
    public void onIndexChanged(int index) {
        CameraLog.d("OscCameraApp", "onTimeLapseBtnClick : " + index);
        // The index is stored as its decimal text, so index 3 becomes "3" in both the setting and
        // the parameter.
        cameraApp.setSetting("key_timelapse_speed", String.valueOf(index), true);
        // A new parameter object is built on each change, so only this key is updated through
        // setParamUpdater before setParameters applies it.
        CameraParameters parameters = new CameraParameters();
        cameraApp.setParamUpdater(parameters, "key_timelapse_speed", String.valueOf(index));
        cameraApp.setParameters(parameters);
    }

    @Override
    public void onStateChanged(boolean visible) {
        CameraLog.d("OscCameraApp", "setVisible : " + visible);
        // Indicators are shown while the control is visible and hidden otherwise.
        if (visible) {
            cameraApp.mIndicatorManager.showIndicators();
        } else {
            cameraApp.mIndicatorManager.hideIndicators();
        }
    }
}
