/*
 * Static wrappers over android.util.Log that put a shared, process-wide prefix in front of every
 * tag, then pass the tag and message through at the matching level.
 */
package com.lge.octopus.utils;

import android.util.Log;

public class Logging {

    /**
     * This is a compile-time constant true, so the early returns in each level method are never
     * taken.
     */
    private static final boolean sLogging = true;

    private static String PREFIX = "";

    private Logging() {

    }

    /**
     * Replaces the prefix for all later calls from any class; it is a plain static field with no
     * synchronization.
     */
    public static void setPrefix(String prefix) {
        PREFIX = prefix;
    }

    public static void i(String tag, String body) {
        if (!sLogging) {
            return;
        }

        Log.i(PREFIX + tag, body);
    }

    public static void d(String tag, String body) {
        if (!sLogging) {
            return;
        }
        Log.d(PREFIX + tag, body);
    }

    public static void e(String tag, String body) {
        if (!sLogging) {
            return;
        }

        Log.e(PREFIX + tag, body);
    }

    public static void w(String tag, String body) {
        if (!sLogging) {
            return;
        }

        Log.w(PREFIX + tag, body);
    }

    public static void v(String tag, String body) {
        if (!sLogging) {
            return;
        }

        Log.v(PREFIX + tag, body);
    }
}
