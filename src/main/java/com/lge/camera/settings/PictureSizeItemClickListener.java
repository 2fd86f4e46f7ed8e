/*
 * Handles a tap in the picture-size child list. When the menu is set up, the picture-size
 * controller exists with a non-empty key and the module check passes, the tapped row goes to a
 * PictureSizeSelectTask posted on the UI thread with no delay.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

class PictureSizeItemClickListener implements AdapterView.OnItemClickListener {
    final IntegrateSettingMenu menu;

    PictureSizeItemClickListener(IntegrateSettingMenu integrateMenu) {
        this.menu = integrateMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String key = "picture-size";
        SettingChildAdapter preference = this.menu.settingMenuData.findController(key);
        if (this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && preference != null) {
            if (!("".equals(preference.getKey())) && this.menu.isModuleValid()) {
                SettingMenuItem item = preference.getItemAt(pos);
                // A position with no item posts nothing.
                if (item != null) {
                    this.menu.host.postOnUiThread(new PictureSizeSelectTask(this, this.menu, preference, item), 0);
                }
            }
        }
    }
}
