package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class AfterCameraOpenTask extends UiTask {
    final CameraActivity activity;

    AfterCameraOpenTask(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Skipped if the module, its capabilities or the view is missing. The degree is the
        // orientation plus the camera's orientation offset.
        if (activity.currentModule != null && activity.currentModule.getCameraCapabilities() != null && activity.hybridView != null) {
            activity.hybridView.setDegree(activity.getOrientationDegree()
                    + activity.currentModule.getCameraCapabilities().getOrientationOffset());
        }
    }
}
