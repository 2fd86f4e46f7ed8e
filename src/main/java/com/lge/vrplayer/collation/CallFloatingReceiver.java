/*
 * Relays every broadcast it receives, unchanged, to onCallFloatingReceiver on the owner's context,
 * which is cast to ExternalEventCallback and so must implement it.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallFloatingReceiver extends BroadcastReceiver {
    final ExternalEventManager owner;

    CallFloatingReceiver(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ExternalEventCallback)owner.context).onCallFloatingReceiver(intent);
    }
}
