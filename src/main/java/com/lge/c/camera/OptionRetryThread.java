/*
 * Acts once a second on the owner's retryPending flag. When the flag is set, the thread clears it,
 * then asks the listener to retry setOptions if a request id is known, or reports failure if none
 * is. The thread ends when cancelled or on its first interrupt.
 */
package com.lge.c.camera;

import com.lge.camera.log.DebugLog;

class OptionRetryThread extends Thread {
    final OptionsController owner;
    private volatile boolean isCanceled;

    OptionRetryThread(OptionsController owner) {
        this.owner = owner;
    }

    public void cancel() {
        DebugLog.debug("OptionRetryThread cancel");
        isCanceled = true;
    }

    @Override
    public void run() {
        while (!this.isCanceled) {
            try {
                Thread.sleep(1000L);
                if (owner.retryPending) {
                    // Cleared before the callback, so each time the flag is set it produces
                    // exactly one callback.
                    owner.retryPending = false;
                    if (owner.requestId != null) {
                        owner.listener.onRetry("camera.setOptions");
                    } else {
                        owner.listener.onSetOptionsResult(false);
                    }
                }
            } catch (InterruptedException e) {
                DebugLog.debug("InterruptedException : " + e);
                // Returns at once, so stopRetryThread's interrupt ends the thread without waiting
                // for the next tick.
                return;
            }
        }
    }
}
