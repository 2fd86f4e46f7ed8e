/*
 * Relays every broadcast it receives, unchanged, to onDownloadReceiver on the owner's context,
 * which must implement ExternalEventCallback.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
    final ExternalEventManager owner;

    DownloadReceiver(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ExternalEventCallback)owner.context).onDownloadReceiver(intent);
    }
}
