/*
 * A UI task that, when the host runs it, removes the activity window's background drawable by
 * setting it to null.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ClearBackgroundTask extends UiTask {
    final CameraModuleBase module;

    ClearBackgroundTask(CameraModuleBase cameraModuleBase, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        this.module = cameraModuleBase;
    }

    @Override
    public void execute() {
        this.module.mGet.getActivity().getWindow().setBackgroundDrawable(null);
    }
}
