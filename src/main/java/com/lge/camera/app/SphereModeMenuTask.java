/*
 * UI task that passes a sphere mode menu change, as the previous and new values fixed at
 * construction, to the current module's setSphereMode and logs both. It does nothing when no
 * module is active.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class SphereModeMenuTask extends UiTask {
    final CameraActivity activity;
    final String preValue;
    final String curValue;

    SphereModeMenuTask(CameraActivity activity, UiTaskHost host, String preValue, String curValue) {
        super(host);
        this.activity = activity;
        this.preValue = preValue;
        this.curValue = curValue;
    }

    @Override
    public void execute() {
        if (activity.currentModule != null) {
            CameraLog.debug("OscCameraApp", "sphereModeMenuClicked preValue : " + preValue + ", curValue : " + curValue);
            activity.currentModule.setSphereMode(preValue, curValue);
        }
    }
}
