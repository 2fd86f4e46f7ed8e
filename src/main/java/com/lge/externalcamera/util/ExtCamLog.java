package com.lge.externalcamera.util;

import android.util.Log;

/**
 * Log of the external camera; every message is tagged with its caller's file and line.
 */
public class ExtCamLog {
    public static final String TAG = "ExtCamera";

    private ExtCamLog() {
    }

    public static void d(String message) {
        Log.d(TAG, caller() + message);
    }

    public static void e(String message) {
        Log.e(TAG, caller() + message);
    }

    private static String caller() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return "[" + caller.getFileName() + ":" + caller.getLineNumber() + "] ";
    }
}
