/*
 * UI-thread task that sets the module's preview cover to visibility 4, the value of Android
 * View.INVISIBLE, through the single-argument call.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class PreviewCoverInvisibleTask extends UiTask {

    final OscCameraModule module;

    PreviewCoverInvisibleTask(OscCameraModule module, UiTaskHost host) {
        super(host);
        this.module = module;
    }

    @Override
    public void execute() {
        this.module.mGet.setPreviewCoverVisibility(4);
    }
}
