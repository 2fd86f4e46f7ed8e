/*
 * Polls the connection once a second. When the activity's controller reports a connected SSID, the
 * activity finishes with RESULT_OK; otherwise the handler reposts itself after 1000 ms and keeps
 * doing so until a connection appears.
 */
package com.lge.cmsettings;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lge.cmsettings.connection.WifiConnectionState;

class DisconnectHandler extends Handler {
    final DisconnectedActivity activity;

    DisconnectHandler(DisconnectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (WifiConnectionState.isConnected(this.activity.connectionController.getConnectedSsid())) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
