package com.lge.gallery.ui;

import android.os.SystemClock;

/**
 * The clock of the GL animations: the root sets it once per frame (update), so every animation of
 * a frame reads the same time (get). startTime gives the time a new animation starts from.
 */
public final class AnimationTime {
    private static volatile long time;

    private AnimationTime() {
    }

    public static void update() {
        time = SystemClock.uptimeMillis();
    }

    public static long get() {
        return time;
    }

    public static long startTime() {
        update();
        return time;
    }
}
