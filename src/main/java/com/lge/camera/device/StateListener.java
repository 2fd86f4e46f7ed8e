/*
 * Listener registered through CameraDevice2.setParametersUpdateCallback for parameter updates and
 * option results.
 */
package com.lge.camera.device;

public interface StateListener {
    void onParametersUpdated();

    void onSetOptionResult(boolean success);
}
