/*
 * Copies the shutter-speed string parameter to the _lgShutterSpeed bundle entry and back, without
 * parsing in either direction.
 */
package com.lge.camera.params;

public class ShutterSpeedSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {

        if (parameters == null) {
            return null;
        }

        String speed = parameters.getParameter("shutter-speed");
        if (speed == null) {
            return null;
        }
        return new ParamBundle("_lgShutterSpeed", speed);

    }

    @Override
    public void apply(Object data, CameraParameters params) {

        // Data that is not a String, such as a number, is ignored rather than converted.
        if (data == null || !(data instanceof String)) {
            return;
        }

        params.setParameter("shutter-speed", (String) data);
    }

}
