/*
 * Applies a frame-rate choice on the UI thread. The child adapter is refreshed, then the row's
 * value label is written and sent to the host only when it differs from the stored value.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class VideoFramerateSelectTask extends UiTask {
    final VideoFramerateItemClickListener listener;
    final SettingChildAdapter preference;
    final SettingMenuItem item;

    VideoFramerateSelectTask(VideoFramerateItemClickListener listener, UiTaskHost host, SettingChildAdapter preference, SettingMenuItem item) {
        super(host);
        this.listener = listener;
        this.preference = preference;
        this.item = item;
    }

    @Override
    public void execute() {
        this.preference.notifyChangedSafely();
        String currentValue = this.listener.menu.getValueString(this.preference.getKey());
        // Tapping the current rate again changes nothing beyond the refresh.
        if (!this.item.getValueLabel().equals(currentValue)) {
            this.listener.menu.applyValue(this.preference.getKey(), this.item.getValueLabel(), true);
            this.listener.menu.host.childSettingMenuClicked(this.preference.getKey(), this.item.getValueLabel());
        }
    }
}
