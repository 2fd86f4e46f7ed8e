/*
 * A Handler that forwards each message to a receiver held through a WeakReference. A pending
 * delayed message then does not keep the receiver reachable, and once the receiver is collected
 * its messages are dropped.
 */
package com.lge.octopus.tentacles.nsd.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * this static class will be used to prevent memory leak.
 */
public class LocalHandler extends Handler {

    /**
     * The codes are put in Message.what by whoever sends the message; the receiver decides which
     * codes it handles.
     */
    public static final int NSD_CONNECT_TIMEOUT = 10;
    public static final int NSD_RECEIVE_MESSAGE = 20;

    private final WeakReference<IHandleMessage> mHandler;

    public LocalHandler(IHandleMessage responseHandler) {
        mHandler = new WeakReference<IHandleMessage>(responseHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Null once the receiver has been garbage collected.
        IHandleMessage h = mHandler.get();
        if (h != null) {
            h.handleMessage(msg);
        }
    }

    public interface IHandleMessage {
        void handleMessage(Message message);
    }
}
