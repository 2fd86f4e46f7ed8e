/*
 * Ends the low-signal state: it logs, hides the preview-unavailable UI, then calls
 * setPreviewCoverVisibility(8, true), in the reverse order of the start callback.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RssiLowEndCallback extends UiTask {
    final OscCameraModule3 owner;

    RssiLowEndCallback(OscCameraModule3 owner, UiTaskHost host) {
        super(host);
        this.owner = owner;
    }

    @Override
    public void execute() {
        CameraLog.d("OscCameraApp", "rssi low end");
        this.owner.setVisiblePreviewUnavailableUi(false);
        this.owner.mGet.setPreviewCoverVisibility(8, true);
    }
}
