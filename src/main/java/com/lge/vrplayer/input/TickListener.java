/*
 * TickRunnable calls this only with a non-empty list of targets due on that tick.
 */
package com.lge.vrplayer.input;

import java.util.ArrayList;

public interface TickListener {
    void onTick(ArrayList<NotifyTarget> targets);
}
