/*
 * Handles a tap in the frame-rate child list of the menu it is given. When that menu is set up,
 * the key_video_framerate controller exists with a non-empty key and the module check passes, the
 * tapped row goes to a VideoFramerateSelectTask posted on the UI thread.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

class VideoFramerateItemClickListener implements AdapterView.OnItemClickListener {
    final SettingIntegrateMenu menu;

    VideoFramerateItemClickListener(SettingIntegrateMenu integrateMenu) {
        this.menu = integrateMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        String key = "key_video_framerate";
        SettingChildAdapter preference = this.menu.settingMenuData.findController(key);
        if (this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && preference != null) {
            if (!("".equals(preference.getKey())) && this.menu.isModuleValid()) {
                SettingMenuItem item = preference.getItemAt(index);
                if (item != null) {
                    this.menu.host.postOnUiThread(new VideoFramerateSelectTask(this, this.menu, preference, item), 0);
                }
            }
        }
    }
}
