/*
 * Receives onShutter with a CameraDevice2 during a picture capture.
 */
package com.lge.camera.device;

public interface TakePictureCallback {
    void onShutter(CameraDevice2 cameraDevice2);
}
