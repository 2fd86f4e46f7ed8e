/*
 * Bridges BackgroundDetector to AutoDisconnectManager: going to the background schedules a
 * disconnect after AUTO_DISCONNECT_DELAY_MS (one minute), and returning to the foreground cancels
 * any pending one.
 */
package com.lge.cam.timebomb;

import com.lge.cam.module.BackgroundDetector;

class AutoDisconnectListener implements BackgroundDetector.Listener {
    final AutoDisconnectManager disconnectManager;

    AutoDisconnectListener(AutoDisconnectManager manager) {
        disconnectManager = manager;
    }

    @Override
    public void onForeground() {
        disconnectManager.cancelAutoDisconnect();
    }

    @Override
    public void onBackground() {
        disconnectManager.scheduleAutoDisconnect(AutoDisconnectManager.AUTO_DISCONNECT_DELAY_MS);
    }
}
