/*
 * UI task that re-runs the menu's display path through setTouchEnabled(false); while the menu is
 * locked, that method reposts this same task 300 ms later.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class DisplaySettingViewTask extends UiTask {
    final SettingIntegrateMenu menu;

    DisplaySettingViewTask(SettingIntegrateMenu menu, UiTaskHost host) {
        super(host);
        this.menu = menu;
    }

    @Override
    public void execute() {
        this.menu.setTouchEnabled(false);
    }
}
