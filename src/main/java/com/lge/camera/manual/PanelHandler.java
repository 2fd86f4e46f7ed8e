/*
 * Sends messages on the handler's thread back to ManualPanel2.handleMessage through a weak
 * reference, and drops them once the panel has been collected.
 */
package com.lge.camera.manual;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PanelHandler extends Handler {
    private final WeakReference<ManualPanel2> ownerRef;

    PanelHandler(ManualPanel2 owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        ManualPanel2 owner = ownerRef.get();
        if (owner != null) {
            owner.handleMessage(msg);
        }

    }
}
