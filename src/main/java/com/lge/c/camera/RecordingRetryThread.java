/*
 * A one-second poll timer for RecordingCommand. When the command has set retryPending, it clears
 * the flag and either reports failure or calls listener.onRetry with the command url. It runs
 * until cancel() sets its flag or an interrupt breaks the sleep.
 */
package com.lge.c.camera;

import com.lge.camera.log.DebugLog;

class RecordingRetryThread extends Thread {

    final RecordingCommand owner;
    /**
     * Volatile so cancel() from the command's thread is seen here.
     */
    private volatile boolean cancelled;

    RecordingRetryThread(RecordingCommand command) {
        owner = command;
    }

    public void cancel() {
        DebugLog.debug("RecordingRetryThread cancel");
        cancelled = true;
    }

    /**
     * Checks once per second. A pending retry with no recording id yet is reported as a failed
     * result of the command being processed instead of a retry.
     */
    public void run() {
        while (!cancelled) {
            try {
                sleep(1000L);
                if (owner.retryPending) {
                    // Cleared before the callback, so each inProgress reply leads to at most one
                    // callback.
                    owner.retryPending = false;
                    // stopCapture fails with onCaptureDone(false, null, null, "idle"), pause fails
                    // with onPaused(false), and other commands fail through dispatchResult with
                    // zero times.
                    if (owner.recordingId == null) {
                        if ("camera.stopCapture".equals(owner.url)) {
                            owner.listener.onCaptureDone(false, null, null, "idle");
                        } else if ("camera._pauseRecording".equals(owner.url)) {
                            owner.listener.onPaused(false);
                        } else {
                            owner.dispatchResult(false, 0, 0, 0, null);
                        }
                    } else {
                        owner.listener.onRetry(owner.url);
                    }
                }
            } catch (InterruptedException e) {
                // Reached when stopRetryThread interrupts the sleep; the loop ends without
                // checking the flag.
                DebugLog.debug("InterruptedException : " + e);
                break;
            }
        }
    }
}
