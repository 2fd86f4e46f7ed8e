/*
 * Polls the camera's current manager once a second and, while its state is inProgress, resets it
 * and posts a startCapture status query. The loop ends on cancel or on interrupt.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;

public class RetryThread extends Thread {
    /**
     * volatile so a cancel from another thread is seen by the loop on its next check.
     */
    private volatile boolean mIsCancel = false;
    final OscCamera camera;

    public RetryThread(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    public void cancel() {
        DebugLog.debug("RecordingRetryThread cancel");
        this.mIsCancel = true;
    }

    @Override
    public void run() {
        do {
            if (!this.mIsCancel) {
                try {
                    sleep(1000);
                    DebugLog.debug("RecordingRetryThread before");
                    if ("inProgress".equals(this.camera.currentManager.getState())) {
                        DebugLog.debug("RecordingRetryThread in");
                        // Resetting to none before posting means a later tick re-posts only after
                        // something sets inProgress again.
                        this.camera.currentManager.reset();
                        if (this.camera.commandHttp != null) {
                            this.camera.commandHttp.post(com.lge.octopus.CameraHost.url("/osc/commands/status"), this.camera.currentManager.query("camera.startCapture"), this.camera.network);
                        }
                    }
                } catch (InterruptedException e) {
                    DebugLog.debug("InterruptedException : " + e);
                    return;
                }
            } else {
                return;
            }
        } while (!this.mIsCancel);
    }
}
