/*
 * Returns a new NetworkCameraHandler bound to the given looper, typed as the
 * DefaultNetworkCameraHandler base.
 */
package com.lge.camera.device;

import android.os.Looper;

public class NetworkCameraHandlerFactory {
    public static DefaultNetworkCameraHandler createCameraCommandHandler(Looper looper) {
        DefaultNetworkCameraHandler handler = NetworkCameraHandler.getInstance(looper);
        return handler;
    }
}
