/*
 * Adapter for the scene mode menu. Its items show no text labels and are tied to the same
 * "key_mode_scene" setting that the quick button stores.
 */
package com.lge.camera.settings;

import android.content.Context;

import java.util.ArrayList;

public class SceneModeMenu extends ModeMenuAdapter {
    public SceneModeMenu(Context context, SettingMenuModel model, ArrayList<ModeMenuItem> items) {
        super(context, model, items);
    }

    @Override
    protected boolean shouldShowText() {
        return false;
    }

    @Override
    protected String getSettingKey() {
        return "key_mode_scene";
    }
}
