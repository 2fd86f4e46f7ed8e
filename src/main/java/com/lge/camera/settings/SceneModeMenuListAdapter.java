/*
 * Scene-mode variant of the mode menu list adapter: it ties the list to the "key_mode_scene"
 * setting and turns titles off, leaving the rest to ModeMenuListAdapter.
 */
package com.lge.camera.settings;

import android.content.Context;

import java.util.ArrayList;

public class SceneModeMenuListAdapter extends ModeMenuListAdapter {
    public SceneModeMenuListAdapter(Context context, SettingMenu settingMenu, ArrayList<ModeItem> modeItemList) {
        super(context, settingMenu, modeItemList);
    }

    protected String getSettingKey() {
        return "key_mode_scene";
    }

    protected boolean getIsShowTitles() {
        return false;
    }
}
