/*
 * Caches a grid cell's icon button in the view tag, so a recycled cell can be refilled without
 * looking it up again.
 */
package com.lge.camera.settings;

import com.lge.camera.components.RotateImageButton;

public class ModeMenuItemHolder {
    final ModeMenuAdapter adapter;
    RotateImageButton icon;

    public ModeMenuItemHolder(ModeMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
