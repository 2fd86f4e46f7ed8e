/*
 * Moves the capture interval between the parameters' string key and a Float bundle entry named
 * captureInterval. It parses the string on read and formats the float on write.
 */
package com.lge.camera.params;

public class CaptureIntervalSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {

        if (parameters == null) {
            return null;
        }

        String interval = parameters.getKeyInterval();
        if (interval == null) {
            return null;
        }
        // Float.parseFloat turns "2.5" into 2.5f and throws NumberFormatException on a non-numeric
        // string.
        return new ParamBundle("captureInterval", Float.parseFloat(interval));
    }

    @Override
    public void apply(Object data, CameraParameters params) {

        if (data == null || !(data instanceof Float)) {
            return;
        }

        // 2.5f is written back as "2.5".
        params.setKeyInterval(Float.toString((float) (Float) data));
    }

}
