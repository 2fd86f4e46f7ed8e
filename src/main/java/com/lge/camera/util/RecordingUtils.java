package com.lge.camera.util;

import android.content.Context;

/**
 * Keeps whether the camera is recording, so that the other screens of the app can tell.
 */
public class RecordingUtils {
    private static final String PREFS = "camera_recording";

    public static void setRecording(Context context, boolean recording) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("recording", recording).apply();
        }
    }

    public static boolean isRecording(Context context) {
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("recording", false);
    }
}
