package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

/**
 * UI-thread task that refreshes and then shows the module's recording UI, doing nothing while no
 * recording UI manager exists.
 */
class RecordingUiUpdateTask extends UiTask {

    final OscCameraModule module;

    RecordingUiUpdateTask(OscCameraModule module, UiTaskHost host) {
        super(host);
        this.module = module;
    }

    @Override
    public void execute() {
        if (this.module.mRecordingUIManager != null) {
            this.module.mRecordingUIManager.updateRecordingUi();
            this.module.mRecordingUIManager.showRecordingUi();
        }
    }
}
