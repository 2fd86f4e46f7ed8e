/*
 * Receives preview frame bytes in onPreviewFrame together with a CameraDevice2.
 */
package com.lge.camera.device;

public interface FrameListener {
    void onPreviewFrame(byte[] data, CameraDevice2 cameraDevice2);
}
