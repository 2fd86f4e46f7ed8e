/*
 * Relays every broadcast it receives, unchanged, to onSDCardReceiver on the owner's context, which
 * must implement ExternalEventCallback.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SdCardReceiver extends BroadcastReceiver {
    final ExternalEventManager owner;

    SdCardReceiver(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ExternalEventCallback)owner.context).onSDCardReceiver(intent);
    }
}
