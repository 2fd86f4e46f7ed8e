package com.lge.camera.util;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Debounces repeated button presses: each kind of press (a small int) gets a minimum interval,
 * and isAllowed(kind) is true at most once per interval.
 */
public class IntervalChecker {
    private final SparseArray<long[]> mChecks = new SparseArray<>();

    public IntervalChecker() {
    }

    public void clear() {
        mChecks.clear();
    }

    /** interval in ms; the first press of the kind is always allowed. */
    public void setInterval(int kind, long interval) {
        mChecks.put(kind, new long[]{interval, -1L});
    }

    public boolean isAllowed(int kind) {
        long[] check = mChecks.get(kind);
        if (check == null) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        if (check[1] >= 0 && now - check[1] < check[0]) {
            return false;
        }
        check[1] = now;
        return true;
    }
}
