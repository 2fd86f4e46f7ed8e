/*
 * Handles messages for the main activity. A message whose what equals DIRECT_SETTINGS_TIMEOUT
 * makes the activity send the SHOW_WIFI_PASSWORD broadcast, and any other what value is ignored.
 */
package com.lge.cmsettings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WifiPasswordHandler extends Handler {

    final MainActivity activity;


    WifiPasswordHandler(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != Constants.DIRECT_SETTINGS_TIMEOUT) {
            return;
        }
        DebugLog.debug("CMSettings", "");
        Intent intent = new Intent("com.lge.cmsettings.intent.action.SHOW_WIFI_PASSWORD");
        this.activity.sendBroadcast(intent);
    }
}
