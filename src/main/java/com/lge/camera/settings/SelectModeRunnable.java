/*
 * Posted by selectItem after the menu is hidden; stores the chosen item's key as the mode setting,
 * then tells the host the mode was clicked, and does nothing for a null item.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class SelectModeRunnable extends UiTask {
    final ModeMenuController menu;
    final ModeMenuItem item;

    SelectModeRunnable(ModeMenuController menu, UiTaskHost host, ModeMenuItem item) {
        super(host);
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void execute() {
        if (this.item != null) {
            String modeName = this.item.getKey();
            this.menu.host.setSetting(this.menu.getPreferenceKey(), modeName, false);
            this.menu.host.modeMenuClicked(modeName);
        }
    }
}
