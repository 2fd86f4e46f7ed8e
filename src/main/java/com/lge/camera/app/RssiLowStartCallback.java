/*
 * Enters the low-signal state: it sets the preview cover with visibility 0, shows the
 * preview-unavailable UI, and sends a Camera_PreviewOff tracking event through the owner's app
 * context.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.EventTracker;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RssiLowStartCallback extends UiTask {
    final OscCameraModule3 owner;

    RssiLowStartCallback(OscCameraModule3 owner, UiTaskHost host) {
        super(host);
        this.owner = owner;
    }

    @Override
    public void execute() {
        CameraLog.d("OscCameraApp", "rssi low start");
        this.owner.mGet.setPreviewCoverVisibility(0, true);
        this.owner.setVisiblePreviewUnavailableUi(true);
        EventTracker.sendEvent(this.owner.mGet.getAppContext(), "Camera_PreviewOff", -1, null);
    }
}
