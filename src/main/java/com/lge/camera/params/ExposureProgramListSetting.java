/*
 * Defines the exposure-program codes, which ExposureModeSetting inherits. On apply it scans a list
 * of supported programs and flags manual support on the parameters.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;

public class ExposureProgramListSetting extends ParamHandler {

    /**
     * Program codes as plain instance constants, so every subclass instance sees the same values.
     */
    protected final int MODE_PROGRAM = 0;
    protected final int MODE_MANUAL = 1;
    protected final int MODE_APERTURE = 2;

    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void apply(Object data, CameraParameters params) {
        if (data != null && data instanceof ArrayList<?>) {
            try {
                ArrayList<Integer> list = (ArrayList<Integer>) data;
                for (Integer val : list) {
                    // Only code 1 has an effect: [0, 2] sets nothing, while [0, 1] sets
                    // manual-supported to true; this loop never sets it to false. A null element
                    // throws on unboxing, and the catch below logs that.
                    if (val == MODE_MANUAL) {
                        params.setBoolean("manual-supported", true);
                    }
                }
            } catch (Exception e) {
                DebugLog.error("ExposureProgram Type conversion error ");
                e.printStackTrace();
            }
        }
    }

}
