/*
 * Runs one TimeSync.sync; unlike the poll loop it does not repost itself.
 */
package com.lge.cam.status;

class SyncRunnable implements Runnable {
    final TimeSync timeSync;
    SyncRunnable(TimeSync timeSync) {
        this.timeSync =timeSync;
    }

    @Override
    public void run() {
        timeSync.sync();
    }
}
