/*
 * Converts the "key_timelapse_speed" text to an Integer under "_timelapseSpeed" and writes
 * Integers back as decimal text.
 */
package com.lge.camera.params;

public class TimelapseSpeedSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String speed = parameters.getKeyTimelapseSpeed();
        if (speed != null) {
            // Non-numeric text such as "1.5" makes Integer.parseInt throw NumberFormatException
            // out of create.
            ret = new ParamBundle("_timelapseSpeed", Integer.valueOf(Integer.parseInt(speed)));
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param == null || !(param instanceof Integer)) {
        } else {
            parameters.setKeyTimelapseSpeed(((Integer) param).toString());
        }
    }
}
