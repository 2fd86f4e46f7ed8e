/*
 * Accepts a list of supported angles and stores it in CameraParameters through setAngleSupport;
 * nothing is reported back, since create returns null.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;

public class AngleListSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param == null) {
            return;
        }
        // Any value that is not an ArrayList, including another kind of List, is ignored without
        // logging.
        if (!(param instanceof ArrayList)) {
            return;
        }
        try {
            parameters.setAngleSupport((ArrayList) param);
        } catch (Exception e) {
            DebugLog.error("angle list Type conversion error ");
            e.printStackTrace();
        }
    }
}
