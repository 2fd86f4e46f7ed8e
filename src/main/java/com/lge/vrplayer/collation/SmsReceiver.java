/*
 * Handles the message-received broadcast itself by showing a short toast on the owner's context,
 * instead of forwarding it to ExternalEventCallback as the other receivers do.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;

class SmsReceiver extends BroadcastReceiver {
    final ExternalEventManager owner;

    SmsReceiver(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checks the action again, although its filter matches only this one action.
        if (intent.getAction().equals("com.lge.message.MSG_RECEIVED_ACTION")) {
            Logger.debug("ExternalEvent", "SMS Received intent=" + intent.getAction());
            Toast.makeText(owner.context,
                    StringRes.sp_msg_received_NORMAL,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
