/*
 * A timer thread that sleeps 58 seconds at a time and calls owner.listener.onRefreshDue after each
 * sleep, until cancelled or interrupted. The flag is checked again after waking, so a cancel made
 * during the sleep suppresses the callback.
 */
package com.lge.c.camera;

import com.lge.camera.log.DebugLog;

// refresh timer thread
class SessionRefreshThread extends Thread {
    final SessionCommand owner;
    private volatile boolean cancelled;

    SessionRefreshThread(SessionCommand sessionCommand) {
        owner = sessionCommand;
    }

    public void cancel() {
        DebugLog.debug("SessionUpdateThread cancel");
        cancelled = true;
    }

    public void run() {
        while (!cancelled) {
            try {
                sleep(58000L);
                if (!cancelled && owner.listener != null) {
                    owner.listener.onRefreshDue();
                }
            } catch (InterruptedException e) {
                DebugLog.debug("InterruptedException : " + e);
                break;
            }
        }
    }
}
