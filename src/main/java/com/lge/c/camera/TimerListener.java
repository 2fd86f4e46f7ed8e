/*
 * Declares a releasable timer callback; TimerCommand calls only its release method, on cancel.
 */
package com.lge.c.camera;

import com.lge.camera2.Releasable;

public interface TimerListener extends Releasable {
    void onTimerUpdate(boolean timerStopped);
}
