/*
 * Load-complete listener that logs each finished sample and records it in the owner's load
 * tracking under slot 3; the pool setup task registers it on the system-stream pool.
 */
package com.lge.camera.manual;

import android.media.SoundPool;
import com.lge.camera.util.CameraLog;

class SystemLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundManager owner;

    SystemLoadListener(SoundManager soundManager) {
        owner = soundManager;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        CameraLog.d("OscCameraApp", "completeListener_system() id:" + sampleId + ",status:" + status);
        SoundManager.markLoaded(owner, 3, sampleId);
    }
}
