/*
 * Carries the value string and the title and image resource ids that loadItems turns into a
 * ModeMenuItem for one preference entry.
 */
package com.lge.camera.settings;

class ModeMenuItemInfo {
    final ModeMenuController owner;
    public int imageResId;
    public String value;
    public int titleResId;

    public ModeMenuItemInfo(ModeMenuController owner, String value, int titleResId, int imageResId) {
        this.owner = owner;
        this.value = "";
        this.titleResId = 0;
        this.imageResId = 0;
        this.value = value;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }
}
