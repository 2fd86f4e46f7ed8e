/*
 * Scrolls the shown setting's child list to the row whose value label matches the stored value;
 * ShowChildLayoutRunnable posts it after starting the slide-in.
 */
package com.lge.camera.settings;

import android.widget.ListView;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ScrollToSelectedTask extends UiTask {
    final ShowChildLayoutRunnable task;

    ScrollToSelectedTask(ShowChildLayoutRunnable showTask, UiTaskHost host) {
        super(host);
        this.task = showTask;
    }

    @Override
    public void execute() {
        String key;
        // A runnable built without a key scrolls the video-size list.
        if (this.task.key == null) {
            key = "video-size";
        } else {
            key = this.task.key;
        }
        ListView childLayout = this.task.menu.settingMenuData.findListView(key);

        SettingChildAdapter preference = this.task.menu.settingMenuData.findController(key);
        if (childLayout != null && preference != null) {
            String prefValue = this.task.menu.getValueString(key);

            if (prefValue != null) {
                int index = -1;
                // Linear scan where the first label equal to the stored value wins: with labels A,
                // B, C and value B, the index is 1. No match, or a null value, leaves the list
                // where it is.
                for (int i = 0; i < childLayout.getCount(); i++) {
                    SettingMenuItem item = preference.getItemAt(i);
                    if (item != null && prefValue.equals(item.getValueLabel())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    childLayout.smoothScrollToPosition(index);
                }
            }
        }
    }
}
