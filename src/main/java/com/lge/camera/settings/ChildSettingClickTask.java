/*
 * Carries one key and value pair taken at construction and, when the UiTask runs, forwards it
 * unchanged to the menu host's childSettingMenuClicked; it writes no setting itself.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ChildSettingClickTask extends UiTask {
    final SettingIntegrateMenu menu;
    final String key;
    final String value;

    ChildSettingClickTask(SettingIntegrateMenu integrateMenu, UiTaskHost host, String settingKey, String settingValue) {
        super(host);
        this.menu = integrateMenu;
        this.key = settingKey;
        this.value = settingValue;
    }

    @Override
    public void execute() {
        this.menu.host.childSettingMenuClicked(this.key, this.value);
    }
}
