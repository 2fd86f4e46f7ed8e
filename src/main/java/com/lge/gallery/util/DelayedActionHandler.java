package com.lge.gallery.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of DelayedActionTimer: a due restart message carries out the pending
 * restart.
 */
final class DelayedActionHandler extends Handler {
    private static final int MSG_RESTART = 1;

    private final DelayedActionTimer timer;

    DelayedActionHandler(DelayedActionTimer timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_RESTART && timer.pendingRestart) {
            timer.pendingRestart = false;
            timer.flushRestart();
        }
    }
}
