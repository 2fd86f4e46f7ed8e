/*
 * Splits one of four camera type strings into a size class, full or half, and a facing, rear or
 * front. Any other string, null included, gives null, because equals on a literal is false for
 * null.
 */
package com.lge.camera.util;

public class CameraTypeHelper {
    public static String getCameraSizeType(String cameraType) {
        if ("full-rear-camera".equals(cameraType) || "full-front-camera".equals(cameraType)) {
            return "full";
        }
        if ("half-front-camera".equals(cameraType) || "half-rear-camera".equals(cameraType)) {
            return "half";
        }

        return null;
    }

    public static String getCameraFacing(String cameraType) {
        if ("full-rear-camera".equals(cameraType) || "half-rear-camera".equals(cameraType)) {
            return "rear";
        }
        if ("half-front-camera".equals(cameraType) || "full-front-camera".equals(cameraType)) {
            return "front";
        }

        return null;
    }
}
