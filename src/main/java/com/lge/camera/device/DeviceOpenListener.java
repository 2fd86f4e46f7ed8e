/*
 * Reports that opening a camera failed or timed out, by camera id.
 */
package com.lge.camera.device;

public interface DeviceOpenListener {
    void onDeviceOpenFailure(int cameraId);

    void onDeviceOpenTimeout(int cameraId);
}
