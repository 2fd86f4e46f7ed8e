/*
 * Writes a Boolean as "true" or "false" under "steady_video" via setSteadyVideo; other types are
 * ignored.
 */
package com.lge.camera.params;

public class SteadyVideoSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Boolean)) {
            parameters.setSteadyVideo((Boolean) param);
        }
    }
}
