/*
 * Writes the tapped picture-size row's value label under the controller's key and reports it to
 * the host, on the UI thread. It does not compare with the stored value, so re-tapping the current
 * size applies and reports it again.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class PictureSizeSelectTask extends UiTask {
    final SettingChildAdapter preference;
    final SettingMenuItem item;
    final PictureSizeItemClickListener listener;

    PictureSizeSelectTask(PictureSizeItemClickListener listener, UiTaskHost host, SettingChildAdapter preference, SettingMenuItem item) {
        super(host);
        this.listener = listener;
        this.preference = preference;
        this.item = item;
    }

    @Override
    public void execute() {
        this.listener.menu.applyValue(this.preference.getKey(), this.item.getValueLabel(), true);
        this.listener.menu.host.childSettingMenuClicked(this.preference.getKey(), this.item.getValueLabel());
    }
}
