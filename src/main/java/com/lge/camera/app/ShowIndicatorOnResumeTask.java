/*
 * UI task that checks the module once more before anything happens, then posts the module's
 * show-indicator runnable with a 100 ms delay.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ShowIndicatorOnResumeTask extends UiTask {
    final CameraModuleBase module;

    ShowIndicatorOnResumeTask(CameraModuleBase cameraModuleBase, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        this.module = cameraModuleBase;
    }

    @Override
    public void execute() {
        // Schedules the runnable only if validation check 1 passes and the camera state is not 1;
        // otherwise nothing is posted.
        if (this.module.checkModuleValidate(1) && this.module.mCameraState != 1) {
            this.module.mGet.postOnUiThread(this.module.mShowIndicatorOnResumeRunnable, 100L);
        }
    }
}
