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
        // No target: the player was stopped and its listener detached (PreviewController), and
        // what its threads still send, e.g. the format of a prepare that ends after the stop,
        // reaches nothing.
        if (target != null) {
            target.onEvent(msg.what);
        }
    }
}
