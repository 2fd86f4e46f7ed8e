/*
 * Runs the delayed camera release on the CameraHolder's own looper thread, where message 1 is the
 * MSG_RELEASE that CameraHolder posts.
 */
package com.lge.camera.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CameraHandler2 extends Handler {
    final CameraHolder holder;

    CameraHandler2(CameraHolder holder, Looper looper) {
        super(looper);

        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // release request
            // Locking the holder, whose public methods are synchronized, makes the opened check
            // and the release atomic with respect to open().
            synchronized (holder) {
                // If open() ran after the message was posted, opened is true again and the stale
                // release is ignored.
                if (!holder.opened) {
                    holder.releaseIfExpired();
                }
            }
            return;
        }
    }
}
