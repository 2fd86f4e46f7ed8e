/*
 * Applies an angle choice on the UI thread. It refreshes the child adapter, then writes the tapped
 * row's value label and tells the host, but only when that label differs from the stored value.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class AngleSelectTask extends UiTask {
    final SettingChildAdapter preference;
    final SettingMenuItem item;
    final AngleItemClickListener listener;

    AngleSelectTask(AngleItemClickListener listener, UiTaskHost host, SettingChildAdapter preference, SettingMenuItem item) {
        super(host);
        this.listener = listener;
        this.preference = preference;
        this.item = item;
    }

    @Override
    public void execute() {
        this.preference.notifyChangedSafely();
        String prefValue = this.listener.menu.getValueString(this.preference.getKey());
        // Re-tapping the current choice only refreshes the list, and nothing is written or sent to
        // the host.
        if (!this.item.getValueLabel().equals(prefValue)) {
            this.listener.menu.applyValue(this.preference.getKey(), this.item.getValueLabel(), true);
            this.listener.menu.host.childSettingMenuClicked(this.preference.getKey(), this.item.getValueLabel());
        }
    }
}
