/*
 * Posted by ParentSettingAdapter.notifyChangedSafely so notifyDataSetChanged runs on the host
 * handler's thread.
 */
package com.lge.camera.settings;

class ParentNotifyTask implements Runnable {
    final ParentSettingAdapter adapter;

    ParentNotifyTask(ParentSettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
