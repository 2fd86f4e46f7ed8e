/*
 * Wraps android.util.Log with a global on/off flag and a fixed minimum level, and prefixes each
 * message with the calling file, line and method read from the stack. Each public method tests the
 * flag and the level, then builds the prefix and forwards the message to the matching Log call.
 */
package com.lge.cmsettings;

import android.util.Log;

public class DebugLog {

    /**
     * Fixed at VERBOSE, the lowest Log priority (VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6), so
     * every test of LOG_LEVEL > level is false and only the flag can suppress output. Raising it
     * to INFO (4), for example, would make debug and verbose return early.
     */
    private static final int LOG_LEVEL = Log.VERBOSE;

    /**
     * Shared by every logging method, so setEnabled(false) silences all of them at once.
     */
    private static boolean enabled = true;

    public static void debug(String tag, String message) {
        if (!enabled || LOG_LEVEL > Log.DEBUG) {
            return;
        }
        Log.d(tag, buildCallerPrefix() + message);
    }

    public static void debug(String tag, String message, Throwable cause) {
        if (!enabled || LOG_LEVEL > Log.DEBUG) {
            return;
        }
        Log.d(tag, buildCallerPrefix() + message, cause);
    }

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // Frame 2 is the caller of the public logging method.
    private static String buildCallerPrefix() {
        // Frame 0 is this method and frame 1 is the public logging method, so the prefix names the
        // right caller only when this is called directly from one of those methods. The result
        // looks like "[Foo.java:42:bar()] ". When file or line data is missing, null and a
        // negative line number are appended as they are.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return new StringBuilder()
                .append("[")
                .append(caller.getFileName())
                .append(":")
                .append(caller.getLineNumber())
                .append(":")
                .append(caller.getMethodName())
                .append("()] ")
                .toString();
    }

    public static void info(String tag, String message) {
        if (!enabled || LOG_LEVEL > Log.INFO) {
            return;
        }
        Log.i(tag, buildCallerPrefix() + message);
    }

    public static void info(String tag, String message, Throwable cause) {
        if (!enabled || LOG_LEVEL > Log.INFO) {
            return;
        }
        Log.i(tag, buildCallerPrefix() + message, cause);
    }

    public static void error(String tag, String message) {
        if (!enabled || LOG_LEVEL > Log.ERROR) {
            return;
        }
        Log.e(tag, buildCallerPrefix() + message);
    }

    public static void error(String tag, String message, Throwable cause) {
        if (!enabled || LOG_LEVEL > Log.ERROR) {
            return;
        }
        Log.e(tag, buildCallerPrefix() + message, cause);
    }

    public static void verbose(String tag, String message) {
        if (!enabled || LOG_LEVEL > Log.VERBOSE) {
            return;
        }
        Log.v(tag, buildCallerPrefix() + message);
    }

    public static void verbose(String tag, String message, Throwable cause) {
        if (!enabled || LOG_LEVEL > Log.VERBOSE) {
            return;
        }
        Log.v(tag, buildCallerPrefix() + message, cause);
    }

    public static void warn(String tag, String message) {
        if (!enabled || LOG_LEVEL > Log.WARN) {
            return;
        }
        Log.w(tag, buildCallerPrefix() + message);
    }

    public static void warn(String tag, String message, Throwable cause) {
        if (!enabled || LOG_LEVEL > Log.WARN) {
            return;
        }
        Log.w(tag, buildCallerPrefix() + message, cause);
    }

}
