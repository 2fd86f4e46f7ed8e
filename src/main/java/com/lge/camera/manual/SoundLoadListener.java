/*
 * Load-complete listener for the primary pool that records each sample, reloads the shutter sound
 * when sample 1 fails, passes the id on to the owner, and raises the ready flag once the owner's
 * load check passes.
 */
package com.lge.camera.manual;

import android.media.SoundPool;
import com.lge.camera.util.CameraLog;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundManager owner;

    SoundLoadListener(SoundManager soundManager) {
        owner = soundManager;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        CameraLog.d("OscCameraApp", "onLoadComplete() id:" + sampleId + ",status:" + status);
        SoundManager.markLoaded(owner, 0, sampleId);
        // This condition means status != 0 and sampleId == 1: only a failed load of sample 1
        // reloads the shutter sound, and the new id replaces shutterSoundId.
        if (!(status == 0 || sampleId != 1)) {
            owner.shutterSoundId = owner.loadSound(0, -1, "cam_snap_0.ogg", true);
            CameraLog.d("OscCameraApp", "onLoadComplete() reload path : cam_snap_0.ogg");
        }
        owner.handleLoadedId(sampleId);
        // This condition means !soundsReady && checkLoaded, so this listener only moves the flag
        // from false to true and never clears it.
        if (!(owner.soundsReady || !SoundManager.checkLoaded(owner, ""))) {
            owner.soundsReady = true;
        }
        if (owner.isAllLoaded()) {
            CameraLog.e("OscCameraApp", "All Sound Loaded");
        }
    }
}
