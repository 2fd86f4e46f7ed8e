/*
 * Handles two broadcasts. The auto-check action stores its enable extra as the optional FOTA
 * setting through the CameraPrefs instance, then sends an info-updated broadcast. The EULA action
 * records its agree extra through ConsentHistory. A missing extra reads as false, and other
 * actions change nothing.
 */
package com.lge.cmsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.preference.ConsentHistory;

public class FotaAgreeReceiver extends BroadcastReceiver {
    private final String TAG = "CMSettings";
    private final String autoCheckAction = "com.lge.sc.SETTINGS_AUTO_CHECK_ENABLED";
    private final String enableExtra = "enable";
    private CameraPrefs fotaManager = null;
    private ConsentHistory eulaPreference = null;
    
    private final String eulaAction = "com.lge.sc.OPTIONAL_FOTA_EULA_AGREED";
    private final String agreeExtra = "agree";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both are needed, since the context builds ConsentHistory and sends the broadcast, and
        // the intent gives the action.
        if (context == null || intent == null) {
            DebugLog.error("CMSettings", "invalid broadcast.");
            return;
        }
        String action = intent.getAction();
        // Both helpers are fetched again on every broadcast, even for actions that are then
        // ignored.
        this.fotaManager = CameraPrefs.getInstance();
        this.eulaPreference = new ConsentHistory(context);
        boolean enable;
        if (this.autoCheckAction.equals(action)) {
            enable = intent.getBooleanExtra(this.enableExtra, false);
            this.fotaManager.setOptionalFota(enable);
            DebugLog.info("CMSettings", "Check update automatically set : " + enable);
            context.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.info_updated"));
        } else if (this.eulaAction.equals(action)) {
            enable = intent.getBooleanExtra(this.agreeExtra, false);
            this.eulaPreference.addTransferRecord(enable);
            DebugLog.info("CMSettings", "Check update automatically set : " + enable);
        }
    }
}
