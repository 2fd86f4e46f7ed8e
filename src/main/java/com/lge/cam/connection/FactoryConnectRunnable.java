/*
 * Runs on the activity's handler after code 12 arrives, connecting with the factory passphrase, or
 * with null outside factory mode.
 */
package com.lge.cam.connection;

class FactoryConnectRunnable implements Runnable {
    final ConnectingActivity activity;

    FactoryConnectRunnable(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectToDevice(activity.getFactoryPassphrase());
    }
}
