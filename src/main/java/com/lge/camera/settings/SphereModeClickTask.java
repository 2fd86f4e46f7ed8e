/*
 * A UI task that, when run, reports a sphere mode selection to the owning quick button's host with
 * the key and value captured at construction, and does nothing if no item was given. execute calls
 * owner.host, not the UiTaskHost passed to super.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class SphereModeClickTask extends UiTask {
    final ModeMenuItem sphereItem;
    final SphereModeQuickButton owner;
    final String modeKey;
    final String modeValue;

    SphereModeClickTask(SphereModeQuickButton owner, UiTaskHost host, ModeMenuItem sphereItem, String modeKey, String modeValue) {
        super(host);
        this.owner = owner;
        this.sphereItem = sphereItem;
        this.modeKey = modeKey;
        this.modeValue = modeValue;
    }

    @Override
    public void execute() {
        if (this.sphereItem != null) {
            this.owner.host.sphereModeMenuClicked(this.modeKey, this.modeValue);
        }
    }
}
