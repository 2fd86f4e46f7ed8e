/*
 * Receives an autofocus-moving flag with a CameraDevice2 in onAutoFocusMoving.
 */
package com.lge.camera.device;

public interface OpenStateCallback {
    void onAutoFocusMoving(boolean success, CameraDevice2 cameraDevice2);
}
