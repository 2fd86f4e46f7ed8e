/*
 * Connects DmDialogView to a Messenger-based service. On connect, it stores a Messenger for the
 * binder and sends a message with what 10 whose replyTo is DmDialogView.sMessenger, so the service
 * can answer that messenger. On disconnect, the stored Messenger is cleared.
 */
package com.lge.adsuclient.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

class MessengerServiceConnection implements ServiceConnection {
    final DmDialogView dialogView;

    MessengerServiceConnection(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        dialogView.mServiceMessenger = new Messenger(service);

        try {
            Message msg = Message.obtain(null, 10);
            msg.replyTo = DmDialogView.sMessenger;
            dialogView.mServiceMessenger.send(msg);
        } catch (RemoteException e) {

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        dialogView.mServiceMessenger = null;
    }
}
