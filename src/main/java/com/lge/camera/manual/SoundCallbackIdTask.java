/*
 * Runnable that passes a stored sound id to the shared static sound callback.
 */
package com.lge.camera.manual;

class SoundCallbackIdTask implements Runnable {
    final SoundManager owner;
    final int soundId;

    SoundCallbackIdTask(SoundManager soundManager, int id) {
        owner = soundManager;
        soundId = id;
    }

    @Override
    public void run() {
        // The static field is read when the task runs, so whichever callback is set at that moment
        // gets the id, and nothing is called if it is null.
        if (SoundManager.soundCallback != null) {
            SoundManager.soundCallback.onCompleteId(soundId);
        }
    }
}
