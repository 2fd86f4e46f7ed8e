/*
 * Stores an Integer orientation as decimal text under "_cameraOrientation", for example 90 becomes
 * "90"; create reports nothing.
 */
package com.lge.camera.params;

public class CameraOrientationSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Integer)) {
            parameters.setCameraOrientation(String.valueOf(param));
        }
    }
}
