/*
 * Handles taps on the key_manual_video_size child list. It looks up that key's child adapter,
 * checks that the menu is ready, takes the item at the tapped row and posts a
 * ManualVideoSelectTask to apply it.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

class ManualVideoItemClickListener implements AdapterView.OnItemClickListener {
    final SettingIntegrateMenu menu;

    ManualVideoItemClickListener(SettingIntegrateMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SettingChildAdapter controller = this.menu.settingMenuData.findController("key_manual_video_size");
        // Taps are ignored unless the parent item list, its adapter and at least one child group
        // exist, the controller has a non-empty key, and the module is valid.
        if (this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && controller != null && !"".equals(controller.getKey()) && this.menu.isModuleValid()) {
            SettingMenuItem item = controller.getItemAt(position);
            if (item != null) {
                // A row with no item is ignored; otherwise the work is posted with no delay, so it
                // runs after this click handler returns.
                this.menu.host.postOnUiThread(new ManualVideoSelectTask(this, this.menu, controller, item), 0);
            }
        }
    }
}
