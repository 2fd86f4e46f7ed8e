package com.lge.gallery.util;

import android.content.Context;
import android.widget.Toast;

/** Shows the storage-full message, for the given toast duration, on the UI thread it is posted to. */
class StorageFullUiRunnable implements Runnable {
    private final Context context;
    private final String message;
    private final int duration;

    StorageFullUiRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, duration).show();
    }
}
