/*
 * Runnable that builds the three sound pools, wires each pool to its load listener, resets the
 * load counters and flags, requests the primary sounds, then marks setup done and initialises the
 * sounds.
 */
package com.lge.camera.manual;

import android.media.SoundPool;

class SoundPoolSetupTask implements Runnable {
    final SoundManager owner;

    SoundPoolSetupTask(SoundManager soundManager) {
        owner = soundManager;
    }

    @Override
    public void run() {
        // Stream types: 7 = system enforced, 3 = music, 1 = system
        owner.primarySoundPool = new SoundPool(4, 7, 0);
        // Each listener is attached before any load is requested, because loads complete
        // asynchronously and a pool with no listener would report its completions to no one.
        owner.primarySoundPool.setOnLoadCompleteListener(owner.soundListener);
        owner.secondarySoundPool = new SoundPool(4, 3, 0);
        owner.secondarySoundPool.setOnLoadCompleteListener(owner.musicListener);
        owner.systemSoundPool = new SoundPool(2, 1, 0);
        owner.systemSoundPool.setOnLoadCompleteListener(owner.systemListener);
        // Counters and the ready flag are reset before loading, so load callbacks count from zero
        // on each fresh setup.
        owner.lastSoundId = -1;
        owner.primaryLoaded = 0;
        owner.secondaryLoaded = 0;
        owner.musicLoaded = 0;
        owner.systemLoaded = 0;
        owner.soundsReady = false;
        owner.loadSounds(SoundType.PRIMARY);
        // setupDone is set only after the primary load request is issued, and initSounds runs
        // last.
        owner.setupDone = true;
        owner.initSounds();
    }
}
