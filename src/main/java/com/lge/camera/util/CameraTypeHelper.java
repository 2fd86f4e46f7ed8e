package com.lge.camera.util;

public class CameraTypeHelper {
    /**
     * Maps the four known camera strings to "full" or "half". Any other value, including null,
     * gives null, because equals is called on the literal.
     */
    public static String getCameraSizeType(String str) {
        if ("full-rear-camera".equals(str) || "full-front-camera".equals(str)) {
            return "full";
        }
        if ("half-front-camera".equals(str) || "half-rear-camera".equals(str)) {
            return "half";
        }

        return null;
    }

    /**
     * Maps the same four strings to "rear" or "front". Unknown values and null give null.
     */
    public static String getCameraFacing(String str) {
        if ("full-rear-camera".equals(str) || "half-rear-camera".equals(str)) {
            return "rear";
        }
        if ("half-front-camera".equals(str) || "full-front-camera".equals(str)) {
            return "front";
        }

        return null;
    }
}
