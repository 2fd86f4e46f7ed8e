package com.lge.gallery.rc.ui.ui2d;

import android.widget.Toast;

/** Shows a message of the download manager as a toast. */
class ShowMessageRunnable implements Runnable {
    final OscDownloadManager manager;
    final String message;

    ShowMessageRunnable(OscDownloadManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(manager.activity, message, Toast.LENGTH_SHORT).show();
    }
}
