/*
 * Static wrappers over android.util.Log that put a shared prefix before every tag and can be
 * silenced together through one flag.
 */
package com.lge.cam.utils;

import android.util.Log;

public class Logging {

    private static final boolean sLogging = true;

    /**
     * Empty by default; setPrefix changes it for every later call from any caller, so prefix
     * "Cam:" with tag "Main" logs under "Cam:Main".
     */
    private static String PREFIX = "";

    private Logging() {
    }

    public static void setPrefix(String tag) {
        PREFIX = tag;
    }

    public static void i(String tag, String body) {
        if (sLogging) {
            Log.i(PREFIX + tag, body);
        }
    }

    public static void d(String tag, String body) {
        if (sLogging) {
            Log.d(PREFIX + tag, body);
        }
    }

    public static void e(String tag, String body) {
        if (sLogging) {
            Log.e(PREFIX + tag, body);
        }
    }

    public static void w(String tag, String body) {
        if (sLogging) {
            Log.w(PREFIX + tag, body);
        }
    }

    public static void v(String tag, String body) {
        if (sLogging) {
            Log.v(PREFIX + tag, body);
        }
    }
}
