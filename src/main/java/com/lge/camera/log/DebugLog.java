package com.lge.camera.log;

/**
 * Debug Log utility class
 */
public class DebugLog {
    public static final String TAG = "OSCLOG";
    private static final int logLevel = android.util.Log.VERBOSE;
    private static boolean logEnabled = true;

    /**
     * Enable logging
     */
    public static void enableLogging() {
        android.util.Log.d(TAG, "####### logServiceEnable = " + 1
                + " : Log service is enable. You can debug log messages. ");
        logEnabled = true;
    }

    /**
     * Log debug message
     *
     * @param message the message to log
     */
    public static void debug(String message) {
        // Only debug checks logEnabled; error always logs.
        if (logEnabled) {
            android.util.Log.d(TAG, callerTrace() + message);
        }
    }

    /**
     * Log message (the name under which the OSC command layer logs)
     *
     * @param message the message to log
     */
    public static void log(String message) {
        if (logEnabled) {
            android.util.Log.d(TAG, callerTrace() + message);
        }
    }

    private static String callerTrace() {
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        // Index 2 skips callerTrace and the public method that called it, so the prefix names the
        // caller of debug or error. Calling callerTrace from a deeper helper would report the
        // wrong frame.
        StackTraceElement caller = stackElements[2];
        return "[" + caller.getFileName() + ":" + caller.getLineNumber() + ":" + caller.getMethodName() + "()-" + "[Thread:UI] ";
    }

    /**
     * Log error message
     *
     * @param message the message to log
     */
    public static void error(String message) {
        android.util.Log.e(TAG, callerTrace() + message);
    }
}
