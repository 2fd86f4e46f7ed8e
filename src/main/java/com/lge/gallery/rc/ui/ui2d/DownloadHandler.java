/*
 * Counts download retries for OscDownloadManager: message 0 resets the count, and message 1 shows
 * the retry dialog.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    private int retryCount;
    final OscDownloadManager manager;

    DownloadHandler(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                retryCount = 0;
                break;
            case 1:
                // The dialog is shown only while the manager is active and the activity is alive.
                // From the second failure on, it is flagged as the last try.
                if (manager.isActive && !manager.activity.isFinishing()
                        && !manager.activity.isDestroyed()) {
                    retryCount++;
                    manager.showRetryDialog(retryCount >= 2 ? true : false);
                }
                break;
        }
    }
}
