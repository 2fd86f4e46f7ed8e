package com.lge.camera.device;

/**
 * A callback for data delivered by a camera device.
 */
public interface DataCallback {

    /**
     * @param data
     *            - received data.
     * @param camera
     *            - CameraDevice2 instance.
     */
    void onDataReceived(int[] data, CameraDevice2 camera);
}
