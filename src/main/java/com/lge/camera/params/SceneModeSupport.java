/*
 * Passes the scene mode through unchanged: create copies the "scene-mode" text into "_sceneMode",
 * and apply writes any String back with setSceneMode, with no check against the supported scene
 * modes.
 */
package com.lge.camera.params;

public class SceneModeSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String mode = parameters.getSceneMode();
        if (mode != null) {
            ret = new ParamBundle("_sceneMode", mode);
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param == null || !(param instanceof String)) {
        } else {
            parameters.setSceneMode((String) param);
        }
    }
}
