/*
 * Stores the list of supported HDR modes on the parameters; create has nothing to read and yields
 * null.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;

public class HdrListSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void apply(Object data, CameraParameters params) {
        if (data != null && data instanceof ArrayList<?>) {
            try {
                ArrayList<String> list = (ArrayList<String>) data;
                // The cast checks only the ArrayList type; the elements are not verified to be
                // Strings.
                params.setHdrModeSupported(list);
            } catch (Exception e) {
                DebugLog.error("hdr list Type conversion error ");
                e.printStackTrace();
            }
        } else {
            // Anything that is not a list, including null, clears the supported modes by passing
            // null.
            params.setHdrModeSupported(null);
        }
    }

}
