package com.lge.camera.device;

import android.hardware.Camera;

/**
 * Told of the camera's errors: onError with the error code (100 session, 200 preview, 300
 * shooting, 400 state, 500 option, 600 recording, 800 timer), onNetworkCameraError with the
 * camera's state text as well.
 */
public class CameraErrorCallback implements Camera.ErrorCallback {
    public CameraErrorCallback() {
    }

    @Override
    public void onError(int error, Camera camera) {
    }

    public void onNetworkCameraError(int error, Camera camera, String clientState) {
        onError(error, camera);
    }
}
