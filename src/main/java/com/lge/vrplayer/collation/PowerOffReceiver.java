/*
 * Relays every broadcast it receives, unchanged, to onPowerOffReceiver on the owner's context,
 * which must implement ExternalEventCallback.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PowerOffReceiver extends BroadcastReceiver {
    final ExternalEventManager owner;

    PowerOffReceiver(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ExternalEventCallback)owner.context).onPowerOffReceiver(intent);
    }
}
