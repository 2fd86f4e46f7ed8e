/*
 * Writes the tapped row's label and reports it to the host. The key is the group value stored
 * under video-size, which applySizeSettings sets to the preference's value key, and it is read
 * when the task runs.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class VideoSizeSelectTask extends UiTask {
    final SettingMenuItem item;
    final VideoSizeItemClickListener listener;

    VideoSizeSelectTask(VideoSizeItemClickListener listener, UiTaskHost host, SettingMenuItem item) {
        super(host);
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void execute() {
        this.listener.menu.applyValue(this.listener.menu.settingMenuData.getValue("video-size"), this.item.getValueLabel(), true);
        this.listener.menu.host.childSettingMenuClicked(this.listener.menu.settingMenuData.getValue("video-size"), this.item.getValueLabel());
    }
}
