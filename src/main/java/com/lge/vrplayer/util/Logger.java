/*
 * Wraps android.util.Log so that every tag gets a fixed prefix and every message starts with the
 * caller's file, line and method. Verbose, debug and info output depends on a system property read
 * once at class load. The warn and error methods and debugIfNotUs write regardless of that
 * property.
 */
package com.lge.vrplayer.util;

import android.os.SystemProperties;
import android.util.Log;

public class Logger {
    private static final String TAG_PREFIX = "[LGVRPlayer]";
    /**
     * Defaults to 1 when unset, so logging stays on unless the property is 0. It is read only
     * here, so a later change takes effect only in a new process.
     */
    private static boolean serviceLogEnabled = SystemProperties.getInt("persist.service.main.enable", 1) != 0;
    private static final boolean loggingEnabled = serviceLogEnabled;
    private static final int STACK_DEPTH = 2;

    static {
        Log.i(TAG_PREFIX, "logServiceEnable 0 is log disable => logServiceEnable value : " + serviceLogEnabled);
    }

    // Describes the caller of the public logging method as "[file:line:method()] ".
    private static String callerInfo() {
        // Index 0 is callerInfo, 1 is the public logging method and 2 is its caller. callerInfo
        // must therefore be called directly from a public method of this class, or the reported
        // location shifts by one frame for each extra layer. Each call builds a full stack trace.
        StackTraceElement ste = (new Throwable()).getStackTrace()[STACK_DEPTH];
        return "[" + ste.getFileName() + ":" + ste.getLineNumber() + ":" + ste.getMethodName() + "()] ";
    }

    public static void verbose(String tag) {
        if (loggingEnabled) {
            Log.v(TAG_PREFIX + tag, callerInfo() + "called");
        }
    }

    public static void verbose(String tag, String message) {
        if (loggingEnabled) {
            Log.v(TAG_PREFIX + tag, callerInfo() + message);
        }
    }

    public static void warnWithException(String tag, String message, Exception e) {
        Log.w(TAG_PREFIX + tag, callerInfo() + message, e);
    }

    public static void debugWithThrowable(String tag, String message, Throwable t) {
        if (loggingEnabled) {
            Log.d(TAG_PREFIX + tag, callerInfo() + message, t);
        }
    }

    public static void debugCalled(String tag) {
        if (loggingEnabled) {
            Log.d(TAG_PREFIX + tag, callerInfo() + "called");
        }
    }

    public static void debug(String tag, String message) {
        if (loggingEnabled) {
            Log.d(TAG_PREFIX + tag, callerInfo() + message);
        }
    }

    public static void errorWithException(String tag, String message, Exception e) {
        Log.e(TAG_PREFIX + tag, callerInfo() + message, e);
    }

    public static void infoWithThrowable(String tag, String message, Throwable t) {
        if (loggingEnabled) {
            Log.i(TAG_PREFIX + tag, callerInfo() + message, t);
        }
    }

    public static void infoCalled(String tag) {
        if (loggingEnabled) {
            Log.i(TAG_PREFIX + tag, callerInfo() + "called");
        }
    }

    public static void info(String tag, String message) {
        if (loggingEnabled) {
            Log.i(TAG_PREFIX + tag, callerInfo() + message);
        }
    }

    public static void warnCalled(String tag) {
        Log.w(TAG_PREFIX + tag, callerInfo() + "called");
    }

    public static void warn(String tag, String message) {
        Log.w(TAG_PREFIX + tag, callerInfo() + message);
    }

    public static void errorCalled(String tag) {
        Log.e(TAG_PREFIX + tag, callerInfo() + "called");
    }

    public static void error(String tag, String message) {
        Log.e(TAG_PREFIX + tag, callerInfo() + message);
    }

    /**
     * Gated on the build's target country rather than on the logging flag. The property is read on
     * every call and compared case-insensitively, and any value other than US logs at debug level.
     */
    public static void debugIfNotUs(String tag, String message) {
        if (!SystemProperties.get("ro.build.target_country").equalsIgnoreCase("US")) {
            Log.d(TAG_PREFIX + tag, callerInfo() + message);
        }
    }
}
