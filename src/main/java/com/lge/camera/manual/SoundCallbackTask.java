/*
 * Runnable that signals completion to the shared static sound callback when run, and does nothing
 * if no callback is set.
 */
package com.lge.camera.manual;

class SoundCallbackTask implements Runnable {
    final SoundManager owner;

    SoundCallbackTask(SoundManager soundManager) {
        owner = soundManager;
    }

    @Override
    public void run() {
        if (SoundManager.soundCallback != null) {
            SoundManager.soundCallback.onComplete();
        }
    }
}
