/*
 * Applies a Wi-Fi level on the UI thread. When the icon exists and the level's drawable differs
 * from the cached wifiIconRes, it swaps the image, updates the cache and refreshes the spoken
 * description. level indexes wifiIcons without a check, so it must be 0 to 4.
 */
package com.lge.camera.manual;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.CameraLog;

class WifiLevelTask extends UiTask {
    final IndicatorManager manager;
    final int level;

    WifiLevelTask(IndicatorManager manager, UiTaskHost host, int level) {
        super(host);
        this.manager = manager;
        this.level = level;
    }

    @Override
    public void execute() {
        if (this.manager.wifiIcon != null && this.manager.wifiIconRes != this.manager.wifiIcons[this.level]) {
            CameraLog.debug("OscCameraApp", "wifi level = " + this.level);
            this.manager.wifiIconRes = this.manager.wifiIcons[this.level];
            this.manager.wifiIcon.setImageResource(this.manager.wifiIconRes);
            this.manager.setWifiSignalDescription(this.level);
        }
    }
}
