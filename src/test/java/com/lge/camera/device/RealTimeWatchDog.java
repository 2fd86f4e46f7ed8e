package com.lge.camera.device;

import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Test host (registered in robolectric.properties): the camera's watchdog times out on real time,
 * as on a phone, where a request that the camera leaves unanswered ends after 7 s (2 s for a
 * release) with the camera called lost. Its own delayed message waits for Robolectric's clock,
 * which stands still while the main thread waits for the camera's thread, so there such a request
 * held both threads for ever. The timeout still runs on the watchdog's thread.
 */
@Implements(WatchDog.class)
public class RealTimeWatchDog {
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "watch dog clock");
        thread.setDaemon(true);
        return thread;
    });

    @RealObject
    private WatchDog watchDog;
    private ScheduledFuture<?> due;

    @Implementation
    protected void resetTimer() {
        if (watchDog.listener != null && watchDog.handler != null) {
            stopTimer();
            Handler handler = watchDog.handler;
            int timeout = ReflectionHelpers.getField(watchDog, "mTimeoutMs");
            due = CLOCK.schedule(() -> handler.sendEmptyMessage(0), timeout, TimeUnit.MILLISECONDS);
        }
    }

    @Implementation
    protected void stopTimer() {
        if (due != null) {
            due.cancel(false);
            due = null;
        }
        if (watchDog.handler != null) {
            watchDog.handler.removeMessages(0);
        }
    }
}
