package com.lge.camera.util;

import android.content.Context;

/**
 * Usage events of the viewfinder, handed on to the usage log (MltLogger): a feature name with its
 * value, and a number where the event has one (negative for none).
 */
public class EventTracker {
    public static void sendEvent(Context context, String feature, int number, String value) {
        if (context == null || feature == null) {
            return;
        }
        String text = value == null ? "" : value;
        MltLogger.sendUserLogText(context, feature, number >= 0 ? number + ":" + text : text);
    }

    public static void track(Context context, String feature, int number, String value) {
        sendEvent(context, feature, number, value);
    }
}
