/*
 * Writes a String storage choice under "_storage" via setStorage; other types are ignored and
 * create reports nothing.
 */
package com.lge.camera.params;

public class StorageSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof String)) {
            parameters.setStorage((String) param);
        }
    }
}
