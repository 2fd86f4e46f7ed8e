/*
 * UI task that changes the module by calling the activity's directChangeModule, and logs that the
 * change went through the handler.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ModuleChangeTask extends UiTask {
    final CameraActivity activity;

    ModuleChangeTask(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        CameraLog.debug("OscCameraApp", "Change module : handler switch.");
        activity.directChangeModule();
    }
}
