/*
 * UI task posted by showSettingViewDelayed: it updates the picture-size setting at rotation 0 and
 * then tells the host that showing has finished.
 */
package com.lge.camera.settings;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ShowPictureSizeTask extends UiTask {
    final SettingIntegrateMenu menu;

    ShowPictureSizeTask(SettingIntegrateMenu menu, UiTaskHost host) {
        super(host);
        this.menu = menu;
    }

    @Override
    public void execute() {
        // Does nothing once the panel has been torn down or while a removal holds the lock.
        if (this.menu.parentView == null || this.menu.isLocked) {
            CameraLog.log("OscCameraApp", "settingView : showSettingView - return");
            return;
        }
        this.menu.updateSettingWithRotation("picture-size", 0);
        this.menu.host.onShowSettingEnd();
    }
}
