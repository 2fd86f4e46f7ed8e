/*
 * A mode menu listener that does nothing: show and hide requests are ignored, and the menu always
 * reports itself as not visible.
 */
package com.lge.camera.app;

import com.lge.camera.manual.ModeMenuListener;

class EmptyControlCallback implements ModeMenuListener {
    final CameraModuleBase module;

    EmptyControlCallback(CameraModuleBase cameraModuleBase) {
        this.module = cameraModuleBase;
    }

    @Override
    public void setMenuVisible(boolean enabled) {
    }

    @Override
    public boolean isMenuVisible() {
        return false;
    }

    @Override
    public void hideMenu() {
    }
}
