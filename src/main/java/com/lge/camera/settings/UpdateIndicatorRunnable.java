/*
 * Run by applyModeSelection after the mode setting is reset to its default: slides the menu out
 * without updating the back key, reports the mode to the host and refreshes the mode indicator.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class UpdateIndicatorRunnable extends UiTask {
    final ModeMenuController menu;
    final String modeName;

    UpdateIndicatorRunnable(ModeMenuController menu, UiTaskHost host, String modeName) {
        super(host);
        this.menu = menu;
        this.modeName = modeName;
    }

    @Override
    public void execute() {
        this.menu.hideMenuView(true, false);
        this.menu.host.modeMenuClicked(this.modeName);
        this.menu.host.updateModeMenuIndicator();
    }
}
