/*
 * Runnable that loads the camera sound sources for one sound type through the owner, with trace
 * logs around the load so its start and end appear in the trace; as a Runnable it can be handed to
 * any thread.
 */
package com.lge.camera.manual;

import com.lge.camera.util.CameraLog;

class SoundLoadTask implements Runnable {
    final SoundManager owner;
    final SoundType soundType;

    SoundLoadTask(SoundManager soundManager, SoundType soundType) {
        this.owner = soundManager;
        this.soundType = soundType;
    }

    @Override
    public void run() {
        CameraLog.trace("OscCameraApp", "Sound Load - START : [loadingCameraSoundSource]");
        SoundManager.loadCameraSoundSource(this.owner, this.soundType);
        CameraLog.trace("OscCameraApp", "Sound Load - END : [loadingCameraSoundSource]");
    }
}
