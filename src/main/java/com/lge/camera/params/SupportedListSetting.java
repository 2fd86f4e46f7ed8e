/*
 * Passes a non-empty list of supported shutter speeds to the parameters; create has nothing to
 * read and yields null.
 */
package com.lge.camera.params;

import java.util.ArrayList;

public class SupportedListSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void apply(Object data, CameraParameters params) {
        if (data == null || !(data instanceof ArrayList<?>)) {
            return;
        }

        ArrayList<String> list = (ArrayList<String>) data;

        // An empty list writes nothing, so the current shutter-speed values stay as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        params.setShutterSpeedValues(list);
    }

}
