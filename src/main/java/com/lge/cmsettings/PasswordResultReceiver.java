/*
 * Ends the password-progress activity according to the broadcast received: a change or update
 * failure finishes it with the matching custom code, the connected action finishes it with
 * RESULT_OK, and hide-progress finishes it as it stands.
 */
package com.lge.cmsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PasswordResultReceiver extends BroadcastReceiver {
    final SettingPasswordActivity activity;

    PasswordResultReceiver(SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Constants.ACTION_WIFI_PASSWORD_CHANGE_FAILED.equals(action)) {
                activity.finishChangeFailed();
            } else if (Constants.ACTION_WIFI_PASSWORD_UPDATE_FAILED.equals(action)) {
                activity.finishUpdateFailed();
            } else if (Constants.ACTION_CONNECTED.equals(action)) {
                activity.finishSuccess();
            } else if (Constants.ACTION_HIDE_CHANGE_PROGRESS.equals(action)) {
                // No result is set, so the starter gets whatever result is already in place, which
                // is RESULT_CANCELED by default.
                activity.finish();
            }
        }
    }
}
