/*
 * Second half of a parent tap, posted by onParentItemSelected. When the child layout and groups
 * exist, it makes every group and the group layout visible (0), shows the arrow on the tapped
 * parent row and opens the child layout for the key.
 */
package com.lge.camera.settings;

import android.view.View;

import com.lge.camera.res.ViewIds;

class ParentItemExpandRunnable implements Runnable {
    final int position;
    final SettingIntegrateMenu menu;
    final String key;

    ParentItemExpandRunnable(SettingIntegrateMenu menu, int position, String key) {
        this.menu = menu;
        this.position = position;
        this.key = key;
    }

    @Override
    public void run() {
        if (this.menu.childLayout != null && this.menu.settingMenuData.hasGroups()) {
            this.menu.settingMenuData.setVisibilityAll(0);
            this.menu.settingMenuData.setLayoutVisibility(0);
            // getChildAt takes an index among the rows on screen, so the list position is offset
            // by the first visible row: position 7 with row 5 at the top gives child 2. A row
            // scrolled off screen returns null, and the arrow is then left unchanged.
            View selectedItem = this.menu.parentListView.getChildAt(this.position - this.menu.parentListView.getFirstVisiblePosition());
            if (selectedItem != null) {
                this.menu.arrowView = selectedItem.findViewById(ViewIds.setting_integrate_parent_arrow);
                this.menu.arrowView.setVisibility(0);
            }
            this.menu.showChildLayout(this.menu.childLayout, false, true, false, true, this.key);
        }
    }
}
