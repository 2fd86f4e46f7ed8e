/*
 * Reports the raw "steady_video" text under "_steadyCam", even when it is null; apply does
 * nothing.
 */
package com.lge.camera.params;

public class SteadyCamSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        if (parameters == null) {
            return null;
        }
        return new ParamBundle("_steadyCam", parameters.getParameter("steady_video"));
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
    }
}
