package com.lge.c.camera;

import com.lge.camera.log.DebugLog;

/**
 * Wakes every owner.intervalMs and reports a pending poll to owner.listener. It runs until
 * cancelled or interrupted.
 */
class TakePictureRetryThread extends Thread {

    /** The cancelled. **/
    private volatile boolean cancelled;

    final CaptureCommand2 owner;

    /**
     * Instantiates a new take picture retry thread.
     */
    TakePictureRetryThread(CaptureCommand2 owner) {
        super();
        this.owner = owner;
    }

    /**
     * Cancel.
     */
    public void cancel() {
        DebugLog.debug("TakePictureRetryThread cancel");
        cancelled = true;
    }

    @Override
    public void run() {
        // The flag is checked only between sleeps. Without interrupt(), a cancel waits out the
        // current interval.
        while(!cancelled) {
            try {
                sleep(owner.intervalMs);

            if (owner.pollPending)
            {
                // The flag is cleared before the callback, so each pending poll is reported at
                // most once.
                owner.pollPending = false;
                if (owner.captureId == null)
                {
                    owner.listener.onDataReady("error", null, null);
                } else {
                    owner.listener.onStateChanged(owner.getState());
                }


            }
            }
            catch(InterruptedException ex) {
                DebugLog.debug("InterruptedException : " + ex);
                return;
            }
        }

    }
}
