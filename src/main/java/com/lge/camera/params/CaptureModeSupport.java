/*
 * Passes the capture mode between CameraParameters and bundles under "captureMode", allowing only
 * "image" and "video" in either direction; other stored modes yield no bundle and other written
 * values are ignored.
 */
package com.lge.camera.params;

public class CaptureModeSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String captureMode = parameters.getCaptureMode();
        if (captureMode != null) {
            // Both branches build the same bundle; naming the two modes keeps any other mode out.
            if ("image".equals(captureMode)) {
                ret = new ParamBundle("captureMode", captureMode);
            } else if ("video".equals(captureMode)) {
                ret = new ParamBundle("captureMode", captureMode);
            }
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param == null || !(param instanceof String)) {
        } else if ("image".equals(param) || "video".equals(param)) {
            parameters.setCaptureMode((String) param);
        }
    }
}
