package com.lge.sc;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test host (registered in robolectric.properties): SystemClock.sleep on a worker thread waits
 * for real, as on a phone, and still moves the emulated clock on. Robolectric's clock alone only
 * moves its time forward, so a worker's wait for another thread (the FOTA controller waiting for
 * its looper thread's handler) ended at once and lost its message when that thread came late.
 * The main thread keeps Robolectric's emulated sleep.
 */
@Implements(SystemClock.class)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (millis > 0 && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowPausedSystemClock.sleep(millis);
    }
}
