/*
 * A bound service that hands clients a Messenger and answers the command messages they send.
 * LocalHandler passes each message back to handleMessage here. The only command it answers is
 * GET_MODE, which replies with OctopusManager's current mode.
 */
package com.lge.octopus.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.lge.octopus.OctopusManager;
import com.lge.octopus.utils.Logging;

/**
 * <p>IpcService is a bound service class that receives messages (commands) and processes them</p>
 *
 * @see LocalHandler
 */
public class IpcService extends Service implements LocalHandler.IHandleMessage {
    private static final String TAG = IpcService.class.getSimpleName();

    public static final int GET_MODE = 10;
    /**
     * LocalHandler holds this service only through a weak reference. Its no-argument Handler
     * constructor ties it to the Looper of the thread that builds the service.
     */
    private final Messenger mMessenger = new Messenger(new LocalHandler(this));

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GET_MODE:
                try {
                    int mode = OctopusManager.get().getMode();
                    Logging.d(TAG, "getMode() = " + mode);
                    // The reply reuses the GET_MODE code, with the mode in arg1 and 0 in arg2.
                    // Clients must set replyTo on their request, because the reply is sent there.
                    msg.replyTo.send(Message.obtain(null, GET_MODE, mode, 0));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Logging.e(TAG, "Out of command!!! Need to check..");
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logging.d(TAG, "onBind success!");
        return mMessenger.getBinder();
    }
}
