/*
 * Stores a list of storage choices under "_storage-values" via setStorageValues; non-ArrayList
 * values are ignored, and create reports nothing.
 */
package com.lge.camera.params;

import java.util.ArrayList;

public class StorageValuesSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof ArrayList)) {
            parameters.setStorageValues((ArrayList) param);
        }
    }
}
