/*
 * Runs one 250 ms tick of PeriodicNotifier. It collects each target whose interval divides the
 * elapsed tick count and hands the list to the listener. It then reposts itself, so ticking
 * continues until the notifier removes the callback.
 */
package com.lge.vrplayer.input;

import java.util.ArrayList;
import java.util.Iterator;

class TickRunnable implements Runnable {
    final PeriodicNotifier notifier;

    TickRunnable(PeriodicNotifier outer) {
        notifier = outer;
    }

    @Override
    public void run() {
        Iterator it = notifier.intervals.keySet().iterator();
        ArrayList<NotifyTarget> list = new ArrayList<>();
        while (it.hasNext()) {
            NotifyTarget key = (NotifyTarget) it.next();
            int iterval = notifier.intervals.get(key);
            // Resets the count before it comes within 250 of Long.MAX_VALUE, so the later addition
            // cannot overflow to a negative value.
            if ((Long.MAX_VALUE - notifier.tickCount) < PeriodicNotifier.INTERVAL_MS) {
                notifier.tickCount = 0;
            }
            // The interval must be non-zero or the modulo throws. With an interval of 500, the
            // target is due at counts 0, 500 and 1000 but not at 250 or 750.
            if (notifier.tickCount % iterval == 0) {
                list.add(key);
            }
        }
        // Advanced once per tick, after every target has been checked against the same count.
        notifier.tickCount += PeriodicNotifier.INTERVAL_MS;

        if (list != null && list.size() > 0) {
            notifier.listener.onTick(list);
        }
        notifier.handler.postDelayed(notifier.tickRunnable, PeriodicNotifier.INTERVAL_MS);
    }

}
