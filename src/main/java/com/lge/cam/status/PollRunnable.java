/*
 * Each run calls CameraState.poll, which posts this same runnable again, keeping the loop going.
 */
package com.lge.cam.status;

class PollRunnable implements Runnable {
    final CameraState camera;
    PollRunnable(CameraState camera) {
        this.camera = camera;
    }
    @Override
    public void run() {
        camera.poll();
    }
}
