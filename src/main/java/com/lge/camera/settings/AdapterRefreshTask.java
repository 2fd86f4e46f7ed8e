/*
 * Runnable that calls notifyDataSetChanged on its adapter, so a handler can post the refresh onto
 * its own thread.
 */
package com.lge.camera.settings;

class AdapterRefreshTask implements Runnable {
    final SettingExpandChildMenuAdapter adapter;

    AdapterRefreshTask(SettingExpandChildMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
