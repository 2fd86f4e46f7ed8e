/*
 * Builds spoken time phrases from hour, minute and second counts with localized unit words, and
 * logs, then toasts, a module's short messages. The hour and minute parts end in a space and the
 * seconds part does not, so the three can be joined straight into one phrase; a part whose count
 * is zero or less is an empty string.
 */
package com.lge.camera.util;

import android.content.Context;
import android.widget.Toast;

import com.lge.camera.res.StringIds;

/**
 * Spoken forms of recording times ("1 hours 2 min 3 seconds") and the short messages of a module.
 */
public class TimeFormatUtil {
    public static String getHourText(Context context, int hour) {
        // For example, hour 2 gives "2 " plus the hours word plus " ", while hour 0 gives "".
        return hour > 0 ? hour + " " + context.getString(StringIds.hours) + " " : "";
    }

    public static String getMinuteText(Context context, int minute) {
        return minute > 0 ? minute + " " + context.getString(StringIds.sp_minutes_NORMAL) + " " : "";
    }

    public static String getSecondText(Context context, int second, boolean always) {
        // Passing always as true still yields "0" plus the seconds word, so an all-zero time still
        // reads as something.
        return (second > 0 || always) ? second + " " + context.getString(StringIds.seconds) : "";
    }

    public static void showMessage(Context context, String from, String message) {
        CameraLog.d("OscCameraApp", from + " : " + message);
        // The message is logged even when it cannot be shown; a null context or message only skips
        // the toast.
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
