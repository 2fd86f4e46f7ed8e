/*
 * Checks playback rates on its own thread every 3 s. When they drop too low or stop changing, it
 * briefly sets the pipeline's syncResetting flag so that InputHandler drops incoming audio
 * samples. It reads and zeroes the pipeline's counters and ends when interrupted.
 */
package com.lge.camera.stream;

import com.lge.camera.log.DebugLog;

class SyncCheckThread extends Thread {
    final MediaPipeline owner;
    private int videoOutputRate = 0;
    private int videoInputRate = 0;
    private int audioInputRate = 0;
    private int stalledCount = 0;
    private int resetWaitMs = 100;

    SyncCheckThread(MediaPipeline owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();

        try {
            Thread.currentThread().setName("ConditionCheckThread");
            while (!Thread.currentThread().isInterrupted()) {
                Thread.sleep(3000);

                if (owner.videoOutputCount != 0 && owner.videoInputCount != 0) {
                    // Counts over the 3 s window become per-second rates, so 90 outputs give 30.
                    // The rates keep their previous values unless both video counts are non-zero.
                    videoOutputRate = owner.videoOutputCount / 3;
                    owner.videoOutputCount = 0;
                    videoInputRate = owner.videoInputCount / 3;
                    owner.videoInputCount = 0;
                }

                if (owner.audioRunning) {
                    if (videoOutputRate == videoInputRate) {
                        // Equal input and output rates count as a stall tick; five ticks force a
                        // reset.
                        ++stalledCount;
                    }

                    if (owner.audioInputCount != 0) {
                        audioInputRate = owner.audioInputCount / 3;
                        owner.audioInputCount = 0;
                    }

                    // A reset happens when either video rate is under 25 per second or the audio
                    // rate is under 35; for example, a video output rate of 20 triggers one.
                    if (videoOutputRate < 25 || videoInputRate < 25 || audioInputRate < 35 || stalledCount == 5) {
                        owner.syncResetting = true;
                        DebugLog.debug("Synchronization condition reset start(" + owner.syncStartTime + ", " + stalledCount + ")");
                        if (stalledCount == 5) {
                            // After five ticks the wait shrinks to 100 / 5 = 20 ms instead of 100
                            // ms.
                            resetWaitMs /= stalledCount;
                        }
                        Thread.sleep(resetWaitMs);
                        owner.syncResetting = false;
                        stalledCount = 0;
                        // The tick counter and the wait return to their defaults after each reset.
                        resetWaitMs = 100;
                        DebugLog.debug("Synchronization condition reset end(" + owner.syncStartTime + ")");
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during either sleep lands here and ends the thread.
            DebugLog.debug("ConditionCheckThread has been interrupted.\n" + e.getStackTrace());
        }
    }

}
