/*
 * UI-thread task that hides the module's preview cover with visibility 8, the value of Android
 * View.GONE, passing true as the extra flag.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class PreviewCoverGoneTask extends UiTask {

    final OscCameraModule module;

    PreviewCoverGoneTask(OscCameraModule module, UiTaskHost host) {
        super(host);
        this.module = module;
    }

    @Override
    public void execute() {
        this.module.mGet.setPreviewCoverVisibility(8, true);
    }
}
