/*
 * Setting updater whose update ignores the view, key and value it is given, so only its
 * availability has any effect, and that follows the owner's setting-menu check.
 */
package com.lge.camera.app;

import com.lge.camera.util.ChildSettingUpdater;

class NullSettingUpdater extends ChildSettingUpdater {
    final OscCameraModule3 owner;

    NullSettingUpdater(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void update(Object settingView, String key, String value) {
    }

    @Override
    public boolean isAvailable() {
        return this.owner.isSettingMenuItemAvailable();
    }
}
