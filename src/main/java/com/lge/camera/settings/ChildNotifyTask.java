/*
 * Posted by SettingChildAdapter.notifyChangedSafely so the adapter's notifyDataSetChanged runs on
 * the host handler's thread.
 */
package com.lge.camera.settings;

class ChildNotifyTask implements Runnable {
    final SettingChildAdapter adapter;

    ChildNotifyTask(SettingChildAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
