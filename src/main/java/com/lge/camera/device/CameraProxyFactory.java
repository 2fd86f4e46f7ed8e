/*
 * Creates the CameraProxy handler that runs on the given looper.
 */
package com.lge.camera.device;

import android.os.Looper;

public class CameraProxyFactory {

    public static CameraHandler createHandler(Looper looper) {
        return CameraProxy.create2(looper);
    }
}
