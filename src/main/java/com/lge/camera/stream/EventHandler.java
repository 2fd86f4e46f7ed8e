/*
 * Relays each message's what code to the StatusListener; because the handler binds to the main
 * looper, onStatus runs on the main thread.
 */
package com.lge.camera.stream;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EventHandler extends Handler {

    private StatusListener listener = null;

    public EventHandler(StatusListener l) {
        super(Looper.getMainLooper());
        listener = l;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        listener.onStatus(msg.what);
    }
}
