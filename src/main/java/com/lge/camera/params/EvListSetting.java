/*
 * Stores an incoming list of exposure-compensation values on the parameters; create has nothing to
 * read and yields null.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;

public class EvListSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void apply(Object data, CameraParameters params) {
        if (data != null && data instanceof ArrayList<?>) {
            try {
                // The cast checks only that data is an ArrayList, not the element types; the catch
                // logs whatever escapes the setter.
                params.setEvCtrlValues((ArrayList<Double>) data);
            } catch (Exception e) {
                DebugLog.error("EVList Type conversion error ");
                e.printStackTrace();
            }
        }
    }

}
