/*
 * Hands an incoming list to setIsoValues on the parameters and logs whatever that call throws;
 * create yields null.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;

public class WbListSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void apply(Object data, CameraParameters params) {

        if (data != null && data instanceof ArrayList<?>) {
            try {
                // The unchecked cast checks only the ArrayList type, not that the elements are
                // Integers.
                params.setIsoValues((ArrayList<Integer>) data);
            } catch (Exception e) {
                DebugLog.error("WBList Type conversion error ");
                e.printStackTrace();
            }
        }
    }

}
