/*
 * Timer task that reports the remaining count and decreases it by one per run, then stops its
 * scheduler and restores the initial count once the count reaches zero.
 */
package com.lge.camera.manual;

import java.util.TimerTask;
import com.lge.camera.util.CameraLog;

/**
 * Counts the timer down by one on each scheduled run.
 */
class CountdownTask extends TimerTask {
    final CountdownTimer timer;

    CountdownTask(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        CameraLog.debug("OscCameraApp", "timer task (count down) " + timer.remaining);
        timer.dispatch(1, timer.remaining);
        // At zero or below only dispatch sees the value. For example, starting from 3, onTick sees
        // 3, 2 and 1, and the fourth run stops the timer.
        if (timer.remaining <= 0) {
            if (timer.scheduler != null) {
                timer.scheduler.purge();
                timer.scheduler.cancel();
                timer.scheduler = null;
            }
            timer.remaining = timer.initialCount;
            return;
        }
        timer.listener.onTick(timer.initialCount, timer.remaining);
        timer.remaining--;
    }
}
