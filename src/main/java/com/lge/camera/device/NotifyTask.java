/*
 * Wakes the threads waiting on the given lock; isReady posts this to learn when earlier messages
 * are done.
 */
package com.lge.camera.device;

class NotifyTask implements Runnable {
    final Object lock;
    final CameraProxy owner;

    NotifyTask(CameraProxy proxy, Object obj) {
        this.owner = proxy;
        this.lock = obj;
    }

    @Override
    public void run() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
