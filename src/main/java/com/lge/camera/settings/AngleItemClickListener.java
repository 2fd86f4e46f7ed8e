/*
 * Handles a tap on a row of the angle child list. Once the menu's guards pass, it posts an
 * AngleSelectTask on the UI thread with no delay, so the value change runs after the click
 * callback returns.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

class AngleItemClickListener implements AdapterView.OnItemClickListener {
    final IntegrateSettingMenu menu;

    AngleItemClickListener(IntegrateSettingMenu integrateMenu) {
        this.menu = integrateMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        SettingChildAdapter preference = this.menu.settingMenuData.findController("key_angle");
        if (this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && preference != null) {
            // An empty controller key drops the tap without posting anything, as a failed module
            // check does.
            if (!("".equals(preference.getKey())) && this.menu.isModuleValid()) {
                SettingMenuItem item = preference.getItemAt(pos);
                if (item != null) {
                    this.menu.host.postOnUiThread(new AngleSelectTask(this, this.menu, preference, item), 0);
                }
            }
        }
    }
}
