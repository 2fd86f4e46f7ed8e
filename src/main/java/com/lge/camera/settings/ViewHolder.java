/*
 * Holds the image button of one adapter row, stored as the row view's tag for reuse.
 */
package com.lge.camera.settings;

import com.lge.camera.components.RotateImageButton;

public class ViewHolder {
    final SettingExpandChildMenuAdapter adapter;

    RotateImageButton button;

    public ViewHolder(SettingExpandChildMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
