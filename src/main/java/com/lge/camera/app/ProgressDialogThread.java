/*
 * Background thread that sleeps for delayMillis and then calls onProgressDialogThreadWaitDone on
 * the module.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;

class ProgressDialogThread extends Thread {

    final BaseCameraModule app;
    private int delayMillis = 0;

    public ProgressDialogThread(BaseCameraModule app, int delayMillis) {
        super();
        this.app = app;
        this.setName("ProgressDialogThread");
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        CameraLog.log("OscCameraApp", "waiting START");
        try {
            Thread.sleep(this.delayMillis);
        } catch (InterruptedException e) {
            // Interrupting the thread during the wait cancels it: the touch cover is hidden and
            // the wait-done callback is skipped.
            CameraLog.log("OscCameraApp", "cancel showing progress dialog");
            this.app.showTouchCover(false);
            return;
        }
        CameraLog.log("OscCameraApp", "waiting DONE");
        this.app.onProgressDialogThreadWaitDone();
    }
}
