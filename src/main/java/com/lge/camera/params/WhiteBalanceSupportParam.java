/*
 * Only writes parameters: apply hands a list value to setWbValues, and create returns null.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;

public class WhiteBalanceSupportParam extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters in) {
        return null;
    }

    @Override
    public void apply(Object value, CameraParameters out) {
        if (value != null && (value instanceof ArrayList)) {
            // Any exception from setWbValues is logged and swallowed, so apply does not throw from
            // here.
            try {
                out.setWbValues((ArrayList) value);
            } catch (Exception e) {
                DebugLog.error("WBList Type conversion error ");
                e.printStackTrace();
            }
        }
    }
}
