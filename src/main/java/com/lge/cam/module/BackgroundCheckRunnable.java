/*
 * Delayed check posted by BackgroundDetector on each pause: if no activity resumed meanwhile, it
 * clears the detector's foreground flag and calls onBackground on every listener.
 */
package com.lge.cam.module;

import com.lge.cam.fota.AppLogger;

class BackgroundCheckRunnable implements Runnable {
    final BackgroundDetector detector;

    BackgroundCheckRunnable(BackgroundDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        // Foreground must still be true as well, so listeners hear onBackground once per
        // foreground period.
        if (detector.foreground && detector.paused) {
            detector.foreground = false;
            for (BackgroundDetector.Listener l : detector.listeners) {
                // A throwing listener is only logged, so the listeners after it still run.
                try {
                    l.onBackground();
                } catch (Exception exc) {
                    AppLogger.error(BackgroundDetector.TAG, "Listener threw exception!");
                }
            }
        }
    }
}
