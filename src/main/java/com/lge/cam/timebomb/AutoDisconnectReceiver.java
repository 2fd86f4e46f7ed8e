/*
 * Turns each received broadcast into one setProtection call, then logs how many callers still hold
 * protection.
 */
package com.lge.cam.timebomb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lge.cam.fota.AppLogger;

class AutoDisconnectReceiver extends BroadcastReceiver {
    final AutoDisconnectManager manager;

    AutoDisconnectReceiver(AutoDisconnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "enable" extra counts as true, which releases the caller's protection; a
        // missing "caller" gives null, which setProtection ignores.
        boolean disconnect = intent.getBooleanExtra("enable", true);
String caller = intent.getStringExtra("caller");
        manager.setProtection(disconnect, caller);
        AppLogger.error(AutoDisconnectManager.TAG, "mProtectionFlag count = " + manager.protectionFlags.size());
    }
}
