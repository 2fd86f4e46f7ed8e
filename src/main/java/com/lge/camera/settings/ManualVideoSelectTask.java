/*
 * Applies one tapped manual video size item on the UI thread. It refreshes the child adapter, then
 * writes the item's value and notifies the host, but only when that value differs from the one
 * already stored.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ManualVideoSelectTask extends UiTask {
    final SettingChildAdapter adapter;
    final SettingMenuItem item;
    final ManualVideoItemClickListener listener;

    ManualVideoSelectTask(ManualVideoItemClickListener manualVideoItemClickListener, UiTaskHost host, SettingChildAdapter childAdapter, SettingMenuItem menuItem) {
        super(host);
        this.listener = manualVideoItemClickListener;
        this.adapter = childAdapter;
        this.item = menuItem;
    }

    @Override
    public void execute() {
        this.adapter.notifyChangedSafely();
        String currentValue = this.listener.menu.getValueString(this.adapter.getKey());
        // Tapping the size that is already selected only refreshes the list; it neither re-applies
        // the value nor notifies the host.
        if (!this.item.getValueLabel().equals(currentValue)) {
            this.listener.menu.applyValue(this.adapter.getKey(), this.item.getValueLabel(), true);
            this.listener.menu.host.childSettingMenuClicked(this.adapter.getKey(), this.item.getValueLabel());
        }
    }
}
