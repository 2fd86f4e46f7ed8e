/*
 * Runs a scene mode pick from the quick-button menu as a posted UI task. It either shows a dialog
 * when the chosen mode can't run here, or stores the key under the button's preference key and
 * then reports the click to the host. A null item does nothing.
 */
package com.lge.camera.settings;

import com.lge.camera.log.DeviceModel;
import com.lge.camera.params.IntervalShotSupportSetting;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class SceneModeClickListener extends UiTask {
    final ModeMenuItem item;
    final SceneModeQuickButton owner;

    SceneModeClickListener(SceneModeQuickButton sMode, UiTaskHost host, ModeMenuItem item) {
        super(host);
        this.owner = sMode;
        this.item = item;
    }

    @Override
    public void execute() {
        if (this.item != null) {
            String key = this.item.getKey();
            // An unsupported interval shot, or a time lapse before the sensor is ready, only shows
            // the dialog. The setting is left as it was and the host is not told of the click.
            if ("intervalShot".equals(key) && !IntervalShotSupportSetting.isIntervalShotSupported()) {
                this.owner.host.showDialogPopUp(30);
            } else if ("_timelapse".equals(key) && !DeviceModel.isSensorReady()) {
                this.owner.host.showDialogPopUp(30);
            } else {
                this.owner.host.setSetting(this.owner.getPreferenceKey(), key, false);
                this.owner.host.sceneModeMenuClicked(key);
            }
        }
    }
}
