package com.lge.cam.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its target only weakly, so the target can still be garbage collected.
 */
public class WeakHandler extends Handler {
    public static final int MSG_TYPE_200 = 200;
    public static final int MSG_TYPE_201 = 201;
    public static final int MSG_TYPE_300 = 300;

    private final WeakReference<MessageHandler> target;

    /**
     * @param target receiver of the handled messages
     */
    public WeakHandler(MessageHandler target) {
        // Only a weak reference is kept. The caller must hold the target strongly, or later
        // messages are dropped.
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        forwardMessage(msg);
    }

    /**
     * Messages that arrive after the target was collected are silently discarded.
     */
    private void forwardMessage(Message msg) {
        MessageHandler target = this.target.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
