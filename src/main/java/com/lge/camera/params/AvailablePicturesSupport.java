/*
 * Writes an Integer count of available pictures into CameraParameters through
 * setAvailablePictures; other types are ignored and create reports nothing.
 */
package com.lge.camera.params;

public class AvailablePicturesSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Integer)) {
            parameters.setAvailablePictures(((Integer) param).intValue());
        }
    }
}
