/*
 * Receives picture bytes in onPictureTaken together with a CameraDevice2.
 */
package com.lge.camera.device;

public interface FrameCallback {
    void onPictureTaken(byte[] data, CameraDevice2 cameraDevice2);
}
