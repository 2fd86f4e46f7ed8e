package com.lge.camera.util;

/**
 * Applies a choice made in a setting's child menu (picture size, timer ...) to the module: the
 * setting view, its key and the chosen value. isAvailable tells whether the menu takes choices now.
 */
public abstract class ChildSettingUpdater {
    public abstract void update(Object settingView, String key, String value);

    public boolean isAvailable() {
        return true;
    }
}
