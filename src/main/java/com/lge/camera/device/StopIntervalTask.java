/*
 * Stops interval shooting on the proxy's looper thread, after earlier queued requests; stop posts
 * it.
 */
package com.lge.camera.device;

import com.lge.camera.util.CameraLog;

class StopIntervalTask implements Runnable {
    final CameraProxy owner;

    StopIntervalTask(CameraProxy proxy) {
        this.owner = proxy;
    }

    @Override
    public void run() {
        CameraLog.info(
                "OscCameraApp", "#### stopIntervalShot");
        this.owner.mDevice.stopIntervalShot();
    }
}
