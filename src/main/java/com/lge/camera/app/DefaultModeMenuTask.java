/*
 * UI task that reselects the current module and then refreshes the mode menu indicator, in that
 * order, so the indicator follows the selection.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class DefaultModeMenuTask extends UiTask {
    final CameraActivity activity;

    DefaultModeMenuTask(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.selectCurrentModule();
        activity.updateModeMenuIndicator();
    }
}
