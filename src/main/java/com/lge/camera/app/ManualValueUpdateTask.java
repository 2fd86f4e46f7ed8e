/*
 * Carries one set of manual values (five floats plus an int white balance), fixed when
 * ManualModeModule posts the task. When run, it forwards them unchanged, in the same order, to the
 * manager's onPreviewZoom.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

// Hands the values reported by the metadata callback to the manual control manager on the UI thread
class ManualValueUpdateTask extends UiTask {
    final ManualModeModule module;
    final float aperture;
    final float focus;
    final float iso;
    final float shutterSpeed;
    final float exposure;
    final int whiteBalance;

    ManualValueUpdateTask(ManualModeModule manualModeModule, UiTaskHost uiTaskHost, float aperture, float focus, float iso, float shutterSpeed, float exposure, int whiteBalance) {
        super(uiTaskHost);
        this.module = manualModeModule;
        this.aperture = aperture;
        this.focus = focus;
        this.iso = iso;
        this.shutterSpeed = shutterSpeed;
        this.exposure = exposure;
        this.whiteBalance = whiteBalance;
    }

    @Override
    public void execute() {
        // The manager is read when the task runs, not when it is posted; if it is null then, the
        // values are dropped.
        if (this.module.mManualCtrlManager != null) {
            this.module.mManualCtrlManager.onPreviewZoom(this.aperture, this.focus, this.iso, this.shutterSpeed, this.exposure, this.whiteBalance);
        }
    }
}
