/*
 * Single-int callback registered through CameraDevice2.setPreviewInfoCallback.
 */
package com.lge.camera.device;

public interface ValueListener {
    void onValueChanged(int state);
}
