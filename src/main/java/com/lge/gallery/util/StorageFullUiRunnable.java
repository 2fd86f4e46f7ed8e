package com.lge.gallery.util;

import android.content.Context;

/** Shows the storage-full message for the storage of a path, on the UI thread it is posted to. */
class StorageFullUiRunnable implements Runnable {
    private final Context context;
    private final String path;
    private final int location;

    StorageFullUiRunnable(Context context, String path, int location) {
        this.context = context;
        this.path = path;
        this.location = location;
    }

    @Override
    public void run() {
        StorageStateManager.showStorageFullMessage(context, location);
    }
}
