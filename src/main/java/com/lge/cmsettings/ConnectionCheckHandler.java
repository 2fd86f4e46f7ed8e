/*
 * Handles messages for the main activity. On a REQUEST_CHECK_CONNECTION message, if
 * settingsManager exists, it rechecks the connection and then asks the manager to check for an
 * update. A null message or any other what value is ignored.
 */
package com.lge.cmsettings;

import android.os.Handler;
import android.os.Message;

class ConnectionCheckHandler extends Handler {

    final MainActivity activity;

    ConnectionCheckHandler(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null || Constants.REQUEST_CHECK_CONNECTION != msg.what) {
            return;
        }
        if (this.activity.settingsManager != null) {
            this.activity.checkConnectionOnResume();
            this.activity.settingsManager.checkForUpdate();
        } else {
            DebugLog.debug("CMSettings", "mClientManager is null. stop looping");
        }
    }
}
