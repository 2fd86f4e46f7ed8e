/*
 * Splits a combined sphere camera id into its coverage ("full" or "half") and its facing ("rear"
 * or "front"). Any unrecognized id yields null.
 */
package com.lge.camera.util;

public class OscUtils {

    /**
     * For example, "half-rear-camera" gives "half". A null id also gives null, because equals is
     * called on the literal.
     */
    public static String getSphereMode(String cameraId) {
        if ("full-rear-camera".equals(cameraId) || "full-front-camera".equals(cameraId)) {
            return "full";
        } else if ("half-front-camera".equals(cameraId) || "half-rear-camera".equals(cameraId)) {
            return "half";
        }
        return null;
    }

    /**
     * For example, "half-rear-camera" gives "rear", and "full-front-camera" gives "front".
     */
    public static String getSphereCameraId(String cameraId) {
        if ("full-rear-camera".equals(cameraId) || "half-rear-camera".equals(cameraId)) {
            return "rear";
        } else if ("half-front-camera".equals(cameraId) || "full-front-camera".equals(cameraId)) {
            return "front";
        }
        return null;
    }
}
