/*
 * Declares the callbacks StateChecker uses to report readiness, parsed state values and failures.
 */
package com.lge.c.camera;

public interface StateListener {
    void onCameraReady(boolean stateChanged);
    void onStateUpdate(double batteryLevel, String chargeState, String fileChanged, boolean storageChanged, String captureState, String cameraId);
    void onFailure();
}
