/*
 * UI task that turns a view mode menu choice into a module change. "mode_manual_camera" maps to
 * view mode 2 and any other value to 1. That mode is stored with the save flag before changeModule
 * runs, and nothing happens when no module is active.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ViewModeMenuTask extends UiTask {
    final CameraActivity activity;
    final String viewMode;

    ViewModeMenuTask(CameraActivity activity, UiTaskHost host, String viewMode) {
        super(host);
        this.activity = activity;
        this.viewMode = viewMode;
    }

    @Override
    public void execute() {
        if (activity.currentModule != null) {
            CameraLog.debug("OscCameraApp", "viewModeMenuClicked value = " + viewMode);
            int viewModeId;
            if ("mode_manual_camera".equals(viewMode)) {
                viewModeId = 2;
            } else {
                viewModeId = 1;
            }
            activity.setCurrentViewMode(viewModeId, true);
            activity.changeModule();
        }
    }
}
