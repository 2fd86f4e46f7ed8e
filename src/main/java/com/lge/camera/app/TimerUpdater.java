/*
 * Applies a timer setting change by passing the new value to the owner's updateTimer, then
 * refreshing indicator 3 with arguments 0 and false.
 */
package com.lge.camera.app;

import com.lge.camera.util.ChildSettingUpdater;

class TimerUpdater extends ChildSettingUpdater {
    final OscCameraModule3 owner;

    TimerUpdater(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void update(Object settingView, String key, String value) {
        this.owner.updateTimer(value);
        this.owner.updateIndicator(3, 0, false);
    }

    @Override
    public boolean isAvailable() {
        return this.owner.isSettingMenuItemAvailable();
    }
}
