package com.lge.camera.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timing helpers for the viewfinder's debug log: a running interim clock and elapsed times.
 */
public class DebugUtil {
    private static final String TAG = "OscCameraApp";
    private static long sInterimTime = SystemClock.uptimeMillis();

    /**
     * With elapsed, the milliseconds since the previous call; without, the current uptime. Both
     * restart the interim clock.
     */
    public static String getTimeInfo(boolean elapsed) {
        long now = SystemClock.uptimeMillis();
        long value = elapsed ? now - sInterimTime : now;
        sInterimTime = now;
        return Long.toString(value);
    }

    public static void interimCheckTime(boolean reset) {
        if (reset) {
            sInterimTime = SystemClock.uptimeMillis();
        }
    }

    public static void logElapsed(String what, long startTime) {
        CameraLog.d(TAG, what + " took " + (SystemClock.uptimeMillis() - startTime) + " ms");
    }

    public static String getTimeString(boolean withDate) {
        String pattern = withDate ? "yyyy-MM-dd HH:mm:ss.SSS" : "HH:mm:ss.SSS";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static void logTrace(String msg) {
        CameraLog.v(TAG, msg);
    }
}
