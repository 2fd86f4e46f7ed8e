/*
 * Reports a "_previewPlanet" value of 1 when FeatureFlags.isActive() is true and 0 otherwise, but
 * only once DeviceModel.isCameraReady() returns true; apply changes nothing.
 */
package com.lge.camera.params;

import com.lge.camera.log.DeviceModel;
import com.lge.camera.log.FeatureFlags;

public class PreviewPlanetModeSupport extends ParamHandler {
    private static final String VALUE_ONE = "1";
    private static final String VALUE_ZERO = "0";

    @Override
    public ParamBundle create(CameraParameters parameters) {
        int previewPlanetValue;
        if (parameters == null || !DeviceModel.isCameraReady()) {
            return null;
        }
        if (FeatureFlags.isActive()) {
            // The constant strings are parsed to ints, so the bundle holds an Integer, not text.
            previewPlanetValue = Integer.parseInt(VALUE_ONE);
        } else {
            previewPlanetValue = Integer.parseInt(VALUE_ZERO);
        }
        return new ParamBundle("_previewPlanet", Integer.valueOf(previewPlanetValue));
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && !(param instanceof Integer)) {
        }
    }
}
