/*
 * Passes every message posted to this handler on to the CentralGattService it wraps. The service
 * is held weakly, so queued messages don't keep it alive.
 */
package com.lge.octopus.tentacles.ble.central;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LocalHandler extends Handler {
    /**
     * Value for Message.what that signals a BLE connection timeout.
     */
    public static final int LE_CONNECT_TIMEOUT = 10;

    private final WeakReference<IHandleMessage> mHandler;

    public LocalHandler(IHandleMessage object) {
        mHandler = new WeakReference<>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The reference is null once the service has been collected, and the message is then
        // dropped.
        CentralGattService centralGattService = (CentralGattService) mHandler.get();
        if (centralGattService != null) {
            centralGattService.handleMessage(msg);
        }
    }

    public interface IHandleMessage {
        void handleMessage(Message msg);
    }
}
