/*
 * Callback for the clock-setting command; it only logs the response at debug level and does not
 * check success.
 */
package com.lge.cam.status;

import com.lge.cam.fota.AppLogger;
import com.lge.octopus.tentacles.http.Listener;

class SyncListener implements Listener {
    final TimeSync timeSync;
    SyncListener(TimeSync timeSync) {
        this.timeSync =timeSync;
    }

    @Override
    public void onResponse(boolean success, String response) {
        AppLogger.debug(TimeSync.TAG, "response = " + response);
    }
}
