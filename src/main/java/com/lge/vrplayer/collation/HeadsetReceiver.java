/*
 * Relays every broadcast it receives, unchanged, to onHeadSetStateChange on the owner's context,
 * which must implement ExternalEventCallback.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetReceiver extends BroadcastReceiver {
    final ExternalEventManager owner;

    HeadsetReceiver(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ExternalEventCallback)owner.context).onHeadSetStateChange(intent);
    }
}
