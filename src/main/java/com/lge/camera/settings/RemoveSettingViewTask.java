/*
 * UI task that starts the menu's animated removal by calling show(), which locks the menu and
 * slides the panel out.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RemoveSettingViewTask extends UiTask {
    final SettingIntegrateMenu menu;

    RemoveSettingViewTask(SettingIntegrateMenu menu, UiTaskHost host) {
        super(host);
        this.menu = menu;
    }

    @Override
    public void execute() {
        this.menu.show();
    }
}
