/*
 * Load-complete listener that logs each finished sample and records it in the owner's load
 * tracking under slot 2; the pool setup task registers it on the secondary pool.
 */
package com.lge.camera.manual;

import android.media.SoundPool;
import com.lge.camera.util.CameraLog;

class MusicLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundManager owner;

    MusicLoadListener(SoundManager soundManager) {
        owner = soundManager;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        CameraLog.d("OscCameraApp", "completeListener_music() id:" + sampleId + ",status:" + status);
        SoundManager.markLoaded(owner, 2, sampleId);
    }
}
