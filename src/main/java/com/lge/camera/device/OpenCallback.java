/*
 * Receives an autofocus success flag together with a CameraDevice2 in onAutoFocus.
 */
package com.lge.camera.device;

public interface OpenCallback {
    void onAutoFocus(boolean success, CameraDevice2 cameraDevice2);
}
