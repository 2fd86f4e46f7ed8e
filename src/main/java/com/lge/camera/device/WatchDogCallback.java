/*
 * Handles every message on the watchdog thread, whatever its what code, by calling onTimeout
 * unless release has already cleared the listener; returning true marks the message handled.
 */
package com.lge.camera.device;

import android.os.Handler;
import android.os.Message;

class WatchDogCallback implements Handler.Callback {
    final WatchDog watchDog;
    WatchDogCallback(WatchDog watchDog){
        this.watchDog = watchDog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (watchDog.listener != null) {
            watchDog.listener.onTimeout();
        }
        return true;
    }
}
