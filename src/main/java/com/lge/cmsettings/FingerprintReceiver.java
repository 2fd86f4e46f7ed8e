/*
 * Receives broadcasts for the main activity and dispatches on the intent action: fingerprint
 * changed, not changed or error, plus finish, connection check, disconnected, account-permission
 * request and showing the terms-of-use fragment. The fingerprint handlers stop the settings
 * manager's update check and queue a REQUEST_CHECK_CONNECTION message on the activity's
 * timeoutHandler: at once after a change or no change, and after TIMEOUT_LONG after an error. In
 * the changed case, both steps happen only when settingsManager exists. The receiver reads and
 * writes the activity's fields directly and expects connectionPrefs to be set.
 */
package com.lge.cmsettings;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FingerprintReceiver extends BroadcastReceiver {

    final MainActivity activity;

    FingerprintReceiver(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent, or an action that matches none of the strings below, is
        // ignored without logging.
        if (context != null) {
            if (intent != null) {
                String action = intent.getAction();
                if ("com.lge.cmsettings.fingerprint.changed".equals(action)) {
                    handleFingerprintChanged(intent);
                } else {
                    if ("com.lge.cmsettings.fingerprint.not_changed".equals(action)) {
                        handleFingerprintNotChanged();
                    } else {
                        if ("com.lge.cmsettings.fingerprint.error".equals(action)) {
                            handleFingerprintError();
                        } else {
                            if ("com.lge.cmsettings.intent.action.finish".equals(action)) {
                                DebugLog.debug("CMSettings", "receive finish broadcast.");
                                this.activity.finish();
                            } else {
                                if ("com.lge.cmsettings.intent.action.check_connection".equals(action)) {
                                    DebugLog.debug("CMSettings", "requested connection check");
                                    this.activity.checkConnectionOnResume();
                                } else {
                                    if ("com.lge.cmsettings.intent.action.disconnected".equals(action)) {
                                        DebugLog.debug("CMSettings", "receive disconnected");
                                        this.activity.showDisconnectedUi();
                                    } else {
                                        if ("com.lge.cmsettings.intent.action.request_get_account_permission".equals(action)) {
                                            DebugLog.debug("CMSettings", "receive request get account permission");
                                            this.activity.requestPermission("android.permission.GET_ACCOUNTS");
                                        } else {
                                            if ("com.lge.cmsettings.show.tou_fragment".equals(action)) {
                                                // The fragment is created by class name with no
                                                // arguments. StringIds.tou_title is passed both as a
                                                // raw id and as the string it resolves to.
                                                Fragment f = Fragment.instantiate(this.activity, "com.lge.cmsettings.fragment.TermsOfUseFragment", null);
                                                this.activity.showFragment(f, StringIds.tou_title, this.activity.getString(StringIds.tou_title), null, 0);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the fingerprint first, so it is kept even when settingsManager is null and nothing
     * else happens. With a manager present, the pending update check is stopped before reconnect
     * is called, and a connection check is then queued at once.
     */
    private void handleFingerprintChanged(Intent intent) {
        String fingerPrint = intent.getStringExtra("fingerprint");

        this.activity.connectionPrefs.setFingerPrint(fingerPrint);
        if (this.activity.settingsManager != null) {

            DebugLog.debug("CMSettings", "");
            this.activity.settingsManager.stopCheckForUpdate();
            this.activity.settingsManager.reconnect();

            // Skips the send when a REQUEST_CHECK_CONNECTION message is already queued, so
            // repeated broadcasts don't stack duplicate checks.
            if (this.activity.timeoutHandler != null && !this.activity.timeoutHandler.hasMessages(Constants.REQUEST_CHECK_CONNECTION)) {
                this.activity.timeoutHandler.sendEmptyMessage(Constants.REQUEST_CHECK_CONNECTION);
            }
        }
    }

    /**
     * Unlike the changed path, this queues the connection check even when settingsManager is null,
     * as long as timeoutHandler exists.
     */
    private void handleFingerprintNotChanged() {
        DebugLog.debug("CMSettings", "");
        if (this.activity.settingsManager != null) {
            this.activity.settingsManager.stopCheckForUpdate();
        }
        if (this.activity.timeoutHandler != null && !this.activity.timeoutHandler.hasMessages(Constants.REQUEST_CHECK_CONNECTION)) {
            this.activity.timeoutHandler.sendEmptyMessage(Constants.REQUEST_CHECK_CONNECTION);
        }
    }

    private void handleFingerprintError() {
        DebugLog.debug("CMSettings", "");
        if (this.activity.settingsManager != null) {
            this.activity.settingsManager.stopCheckForUpdate();
        }
        if (this.activity.timeoutHandler != null && !this.activity.timeoutHandler.hasMessages(Constants.REQUEST_CHECK_CONNECTION)) {
            // After an error, the check waits TIMEOUT_LONG milliseconds instead of being sent at
            // once as in the other two fingerprint paths.
            this.activity.timeoutHandler.sendEmptyMessageDelayed(Constants.REQUEST_CHECK_CONNECTION, Constants.TIMEOUT_LONG);
        }
    }
}
