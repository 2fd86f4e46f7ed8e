/*
 * Sets the camera clock once: start schedules a single sync three seconds later, and sync formats
 * the current time, wraps it in a camera.setOptions JSON command under the dateTimeZone key and
 * posts it to the command URL.
 */
package com.lge.cam.status;

import android.content.Context;
import android.os.Handler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeSync extends CameraBase {
    static final String TAG = TimeSync.class.getSimpleName();
    static final String DATE_FORMAT = "yyyy:MM:dd HH:mm:ssZZZZZ";
    static final String COMMAND_FORMAT = "{\"name\":\"camera.setOptions\",\"parameters\":{\"options\":{\"%s\":\"%s\"}}}";
    Handler handler;
    Runnable syncRunnable;

    public TimeSync(Context context) {
        super(context);
        handler = new Handler();
        syncRunnable = new SyncRunnable(this);
    }

    public void start() {
        handler.postDelayed(syncRunnable, 3000);
    }

    final void sync() {
        String time = currentDateTime();
        String json = buildCommand(StateKeys.DATE_TIME_ZONE, time);
        httpClient.post(COMMANDS_URL, json, new SyncListener(this));
    }

    /**
     * Example: key dateTimeZone and time T give
     * {"name":"camera.setOptions","parameters":{"options":{"dateTimeZone":"T"}}}.
     */
    private String buildCommand(String key, String time) {
        return String.format(COMMAND_FORMAT, key, time);
    }

    private String currentDateTime() {
        // Locale.US keeps digits and separators ASCII regardless of the device locale.
        DateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        return format.format(new Date());
    }
}
