/*
 * Receives the Wi-Fi password-changed broadcast and sends the new password, with the SSID stored
 * in the activity's connection preferences, to ConnectionService as a PASSWORD_CHANGED request. It
 * then queues a delayed connection check on the activity's timeoutHandler, unless one is already
 * pending.
 */
package com.lge.cmsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.connection.ConnectionService;

class PasswordChangedReceiver extends BroadcastReceiver {

    final MainActivity activity;

    PasswordChangedReceiver(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.lge.cmsettings.wifi_password.changed".equals(action)) {
                handlePasswordChanged(intent);
            }
        }
    }

    private void handlePasswordChanged(Intent intent) {
        DebugLog.debug("CMSettings", "");
        Intent password = new Intent(this.activity, ConnectionService.class);
        password.setAction("com.lge.cmsettings.intent.action.PASSWORD_CHANGED");
        String ssid = this.activity.connectionPrefs.getSsid();
        password.putExtra("ssid", ssid);
        String rawPassword = intent.getStringExtra("password");
        password.putExtra("password", rawPassword);
        this.activity.startService(password);

        // The check waits TIMEOUT_LONG rather than firing at once. The hasMessages guard keeps
        // repeated broadcasts from stacking several pending checks.
        if (this.activity.timeoutHandler != null && !this.activity.timeoutHandler.hasMessages(Constants.REQUEST_CHECK_CONNECTION)) {
            this.activity.timeoutHandler.sendEmptyMessageDelayed(Constants.REQUEST_CHECK_CONNECTION, Constants.TIMEOUT_LONG);
        }
    }
}
