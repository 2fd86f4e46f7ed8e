package com.lge.camera.app;

class NetworkWaitThread extends Thread {
    private volatile boolean stopRequested = false;
    private int sleepCount = 0;

    public void requestStop() {
        this.stopRequested = true;
    }

    // Polls every 5 ms, at most 500 times, until the network is set or a stop is requested.
    @Override
    public void run() {
        while (!this.stopRequested) {
            if (BaseCameraModule.sNetwork != null || this.sleepCount >= 500) {
                break;
            }
            try {
                Thread.sleep(5);
                this.sleepCount++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
