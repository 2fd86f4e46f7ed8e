/*
 * Keeps one lazily created NetworkCameraManagerImpl; both methods lock on the class, and release
 * only drops the reference, so the next get builds a new one.
 */
package com.lge.camera.device;

public class CameraManagerFactory {

    private static NetworkCameraManagerImpl sNetworkCameraManager;

    public static synchronized CameraManager getNetworkCameraManager() {
        if (sNetworkCameraManager == null) {
            sNetworkCameraManager = new NetworkCameraManagerImpl();
        }
        return sNetworkCameraManager;
    }

    public static synchronized void releaseNetworkCameraManager() {
        sNetworkCameraManager = null;
    }
}
