package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

// Closes the setting, scene mode and sphere mode menus on the UI thread.
class SettingMenuRefresher extends UiTask {
    final RecordingCameraModule cameraApp;

    SettingMenuRefresher(RecordingCameraModule recordingCameraModule, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        cameraApp = recordingCameraModule;
    }

    @Override
    public void execute() {
        // Nothing is closed unless checkModuleValidate(1) passes. When it passes, all three menus
        // are closed with the same false argument.
        if (cameraApp.checkModuleValidate(1)) {
            cameraApp.mGet.removeSettingMenu(false);
            cameraApp.hideSceneModeMenu(false);
            cameraApp.hideSphereModeMenu(false);
        }
    }
}
