package com.lge.camera.stream;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers each message's what code to the target on the main thread.
 */
public class ControlHandler extends Handler {

    private EventListener target = null;

    public ControlHandler(EventListener l) {
        super(Looper.getMainLooper());
        target = l;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // target must not be null, or this throws.
        target.onEvent(msg.what);
    }
}
