/*
 * Keeps one lazily created CameraOpener2 behind the class lock and hands it out typed as a
 * CameraCallback; reset clears it so the next getInstance builds a new one.
 */
package com.lge.camera.device;

public class CameraDeviceHolder {
    private static CameraOpener2 instance;

    public static synchronized CameraCallback getInstance() {
        CameraCallback cameOpener;
        synchronized (CameraDeviceHolder.class) {
            if (instance == null) {
                instance = new CameraOpener2();
            }
            cameOpener = instance;
        }
        return cameOpener;
    }

    public static synchronized void reset() {
        synchronized (CameraDeviceHolder.class) {
            instance = null;
        }
    }
}
