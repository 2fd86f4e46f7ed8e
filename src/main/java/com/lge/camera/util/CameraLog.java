/*
 * Forwards each call unchanged to the android.util.Log method of its level, with the same tag,
 * message and optional throwable; several names share each level, so callers can use whichever
 * name they know.
 */
package com.lge.camera.util;

import android.util.Log;

/**
 * Log facade of the viewfinder: every level under the names its callers use, over android.util.Log.
 */
public class CameraLog {
    /**
     * d, debug, log and print all write at debug level; they differ only in name.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    /**
     * log and print are debug level too, not info; a message sent through them is hidden when
     * debug output is filtered out.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    /**
     * trace writes at verbose level, the same as verbose and v.
     */
    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void trace(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    /**
     * w, warn and warning all go to Log.w; e and error below go to Log.e, and i and info above go
     * to Log.i.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warning(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
    /**
     * v has only the two-argument form; to log a throwable at verbose level, use trace or verbose.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}

