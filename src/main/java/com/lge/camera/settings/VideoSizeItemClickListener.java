/*
 * Handles a tap in the video-size child list. Unlike the other child listeners, it requires a
 * non-empty group value stored under video-size, which applySizeSettings sets. It passes only the
 * tapped item to the VideoSizeSelectTask it posts.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

class VideoSizeItemClickListener implements AdapterView.OnItemClickListener {
    final IntegrateSettingMenu menu;

    VideoSizeItemClickListener(IntegrateSettingMenu integrateMenu) {
        this.menu = integrateMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && !"".equals(this.menu.settingMenuData.getValue("video-size")) && this.menu.isModuleValid()) {
            SettingChildAdapter preference = this.menu.settingMenuData.findController("video-size");
            if (preference != null) {
                SettingMenuItem item = preference.getItemAt(pos);
                // A position with no item posts nothing.
                if (item != null) {
                    this.menu.host.postOnUiThread(new VideoSizeSelectTask(this, this.menu, item), 0);
                }
            }
        }
    }
}
