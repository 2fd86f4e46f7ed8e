/*
 * Exposes the "sphere-mode" parameter as "_cameraId": create reads it through getValue, and apply
 * writes a String back through setSphereMode, so both directions use the same key.
 */
package com.lge.camera.params;

public class CameraIdSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String cameraId = parameters.getValue();
        if (cameraId != null) {
            ret = new ParamBundle("_cameraId", cameraId);
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param == null || !(param instanceof String)) {
        } else {
            parameters.setSphereMode((String) param);
        }
    }
}
