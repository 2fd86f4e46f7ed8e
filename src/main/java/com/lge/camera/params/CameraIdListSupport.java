/*
 * Stores a list of supported camera ids under "_cameraIdSupport"; nothing is read back, since
 * create returns null.
 */
package com.lge.camera.params;

import java.util.ArrayList;

public class CameraIdListSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof ArrayList)) {
            ArrayList list = (ArrayList) param;
            // An empty list is skipped, leaving any list stored earlier in place.
            if (list != null && list.size() != 0) {
                parameters.setCameraIdSupport(list);
            }
        }
    }
}
