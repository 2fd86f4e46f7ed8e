/*
 * UI task that applies a scene mode menu choice, fixed at construction, to the current module
 * through setSceneMode and logs it. It does nothing when no module is active.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class SceneModeMenuTask extends UiTask {
    final CameraActivity activity;
    final String sceneMode;

    SceneModeMenuTask(CameraActivity activity, UiTaskHost host, String sceneMode) {
        super(host);
        this.activity = activity;
        this.sceneMode = sceneMode;
    }

    @Override
    public void execute() {
        if (activity.currentModule != null) {
            CameraLog.debug("OscCameraApp", "sceneModeMenuClicked value = " + sceneMode);
            activity.currentModule.setSceneMode(sceneMode);
        }
    }
}
