/*
 * Mode menu adapter for sphere mode items that draws no item text and binds to the
 * "key_mode_sphere" setting.
 */
package com.lge.camera.settings;

import android.content.Context;

import java.util.ArrayList;

public class SphereModeSubMenu extends ModeMenuAdapter {
    public SphereModeSubMenu(Context context, SettingMenuModel model, ArrayList<ModeMenuItem> items) {
        super(context, model, items);
    }

    @Override
    protected boolean shouldShowText() {
        return false;
    }

    @Override
    protected String getSettingKey() {
        return "key_mode_sphere";
    }
}
