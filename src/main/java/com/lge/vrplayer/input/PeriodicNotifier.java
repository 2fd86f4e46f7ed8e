/*
 * Runs a 250 ms tick on a Handler and tells a TickListener which registered targets are due.
 * TickRunnable reads intervals and tickCount directly and reposts itself. Registering starts or
 * restarts the cycle; clear, or unregistering the last target, stops it.
 */
package com.lge.vrplayer.input;

import android.os.Handler;

import java.util.HashMap;

public class PeriodicNotifier {
    public static final int INTERVAL_MS = 250;

    long tickCount = 0;
    final HashMap<NotifyTarget, Integer> intervals = new HashMap<>();
    TickListener listener = null;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ticks and onTick
     * callbacks run on that thread.
     */
    Handler handler = new Handler();
    Runnable tickRunnable = new TickRunnable(this);

    public PeriodicNotifier(TickListener outer) {
        this.listener = outer;
    }

    public void clear() {
        intervals.clear();
        handler.removeCallbacks(tickRunnable);
        tickCount = 0;
    }

    public void unregister(NotifyTarget target) {
        if (intervals.containsKey(target)) {
            intervals.remove(target);
            // Stopping here means an empty map never keeps a tick pending.
            if (intervals.size() == 0) {
                handler.removeCallbacks(tickRunnable);
                tickCount = 0;
            }
        }
    }

    public void register(NotifyTarget target, int interval) {
        // A repeat registration is ignored and keeps its first interval. A new one resets
        // tickCount to 0, so every target fires on the next tick.
        if (!intervals.containsKey(target)) {
            handler.removeCallbacks(tickRunnable);
            intervals.put(target, interval);
            tickCount = 0;
            handler.postDelayed(tickRunnable, INTERVAL_MS);
        }
    }
}
