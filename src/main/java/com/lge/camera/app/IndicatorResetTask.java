/*
 * A UI task that refreshes the module's indicators, passing true, and then hides the touch cover.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class IndicatorResetTask extends UiTask {
    final CameraModuleBase module;

    IndicatorResetTask(CameraModuleBase cameraModuleBase, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        this.module = cameraModuleBase;
    }

    @Override
    public void execute() {
        this.module.mIndicatorManager.refreshIndicators(true);
        this.module.showTouchCover(false);
    }
}
