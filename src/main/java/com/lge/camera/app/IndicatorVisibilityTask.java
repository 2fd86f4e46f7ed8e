/*
 * A UI task that shows or hides one indicator. It turns the stored visibility value into the
 * boolean flag that the module's indicator manager expects.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class IndicatorVisibilityTask extends UiTask {
    final CameraModuleBase module;
    final int indicatorId;
    final int visibility;

    IndicatorVisibilityTask(CameraModuleBase cameraModuleBase, UiTaskHost uiTaskHost, int indicatorId, int visibility) {
        super(uiTaskHost);
        this.module = cameraModuleBase;
        this.indicatorId = indicatorId;
        this.visibility = visibility;
    }

    @Override
    public void execute() {
        // If the module has no indicator manager, the task does nothing.
        if (this.module.mIndicatorManager != null) {
            // A visibility of 0 means the indicator is shown
            this.module.mIndicatorManager.setIndicatorVisibility(this.indicatorId, 0, this.visibility == 0);
        }
    }
}
