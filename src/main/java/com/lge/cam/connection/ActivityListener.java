/*
 * Bridges SoftAP callbacks from OctopusManager into ConnectingActivity, which registers it in
 * onCreate and unregisters it in onDestroy. On connect it broadcasts that the manager started and
 * returns SUCCESS, which finishes the activity. State responses drive the middle steps: code 10
 * only updates the status text, code 12 posts connectRunnable to start the real connect, and other
 * state codes are ignored. Any non-state response code is passed back as the final result.
 */
package com.lge.cam.connection;

import com.lge.cam.R;
import com.lge.cam.constants.Constants;
import com.lge.cam.fota.AppLogger;
import com.lge.octopus.Listeners;

class ActivityListener implements Listeners.SoftAP {
    final ConnectingActivity activity;

    ActivityListener(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public String asCallerId() {
        return ConnectingActivity.class.getName();
    }

    @Override
    public void onConnected() {
        activity.notifyManagerStarted();
        activity.onConnectForResult(Constants.Result.SUCCESS);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onResponse(Listeners.Type type, int code) {
        if (type == Listeners.Type.state) {
            if (code == 10) {
                AppLogger.info(ConnectingActivity.TAG, " WIFI_SCANNED()");
                activity.setStatusText(activity.getString(R.string.sc_connecting));
            } else if (code == 12) {
                AppLogger.info(ConnectingActivity.TAG, " FRIEND_AP_ENABLED()");
                activity.handler.post(activity.connectRunnable);
            }
        } else {
            activity.onConnectForResult(code);
        }
    }

}
