/*
 * Starts interval shooting on the proxy's looper thread, after earlier queued requests; resume
 * posts it.
 */
package com.lge.camera.device;

import com.lge.camera.util.CameraLog;

class StartIntervalTask implements Runnable {
    final CameraProxy owner;

    StartIntervalTask(CameraProxy proxy) {
        this.owner = proxy;
    }

    @Override
    public void run() {
        CameraLog.info(
                "OscCameraApp", "#### startIntervalShot");
        this.owner.mDevice.startIntervalShot();
    }
}
