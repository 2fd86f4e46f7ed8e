/*
 * Task that IndicatorManager.updateDebugText posts to the UI thread. It copies both debug seek bar
 * positions into the manager's static fields, saves them as preferences and shows them with the
 * last RSSI. With progress 70 and 65 and rssi 40, the text reads "Off : -70, On : -65, RSSI : 40".
 */
package com.lge.camera.manual;

import android.widget.TextView;

import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class DebugTextTask extends UiTask {
    final IndicatorManager manager;

    DebugTextTask(IndicatorManager manager, UiTaskHost host) {
        super(host);
        this.manager = manager;
    }

    @Override
    public void execute() {
        IndicatorManager.debugOffProgress = this.manager.debugOffSeekBar.getProgress();
        IndicatorManager.debugOnProgress = this.manager.debugOnSeekBar.getProgress();
        // The off bar is saved as the low-start value and the on bar as the low-end value;
        // initDebugSeekBars reads them back in that pairing on the next initialize.
        CameraPrefs.setWifiRssiLowStart(this.manager.controller.getAppContext(), IndicatorManager.debugOffProgress);
        CameraPrefs.setWifiRssiLowEnd(this.manager.controller.getAppContext(), IndicatorManager.debugOnProgress);
        ((TextView) this.manager.controller.findViewById(ViewIds.indicator_wifi_debug_text)).setText(String.format("Off : -%d, On : -%d, RSSI : %d", new Object[]{Integer.valueOf(IndicatorManager.debugOffProgress), Integer.valueOf(IndicatorManager.debugOnProgress), Integer.valueOf(this.manager.rssi)}));
    }
}
