/*
 * Receives WatchDog timeouts, called on the watchdog's own thread.
 */
package com.lge.camera.device;

public interface WatchDogListener {
    public void onTimeout();
}
