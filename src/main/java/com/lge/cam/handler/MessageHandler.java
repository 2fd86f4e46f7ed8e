package com.lge.cam.handler;

import android.os.Message;

/**
 * Called on the WeakHandler's looper thread, once per message.
 */
public interface MessageHandler {
    /**
     * Called by WeakHandler for each message it handles.
     *
     * @param msg msg received from WeakHandler
     */
    void handleMessage(Message msg);
}
