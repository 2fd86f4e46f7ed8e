/*
 * Listens for the connected broadcast and, when it arrives, ends the activity passed as
 * resultActivity with RESULT_OK.
 */
package com.lge.cmsettings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectedReceiver extends BroadcastReceiver {
    final DisconnectedActivity activity;
    private Activity resultActivity = null;

    public ConnectedReceiver(DisconnectedActivity activity, Activity resultActivity) {
        this.activity = activity;
        this.resultActivity = resultActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a null context or intent, is ignored. resultActivity must be
        // non-null by the time the connected action arrives.
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (Constants.ACTION_CONNECTED.equals(action)) {
                resultActivity.setResult(Activity.RESULT_OK);
                resultActivity.finish();
            }
        }
    }
}
