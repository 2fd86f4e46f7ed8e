/*
 * Takes a Boolean, passes it to FeatureFlags.setEnabled and logs FeatureFlags.isEnabled();
 * CameraParameters is not touched and create reports nothing.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;
import com.lge.camera.log.FeatureFlags;

public class PreviewPlanetSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Boolean)) {
            FeatureFlags.setEnabled(((Boolean) param).booleanValue());
            DebugLog.debug("C1 PreviewPlanetSupport " + FeatureFlags.isEnabled());
        }
    }
}
