/*
 * Retry button of the download-failed dialog. It downloads the pending items again when
 * ConnectionHelper reports a camera connection, and it calls the result listener's onPrimary even
 * when it does not.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.DialogInterface;

import com.lge.gallery.rc.helper.ConnectionHelper;

class RetryClickListener implements DialogInterface.OnClickListener {
    final OscDownloadManager manager;

    RetryClickListener(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ConnectionHelper.isConnectedToCamera(manager.activity)) {
            manager.downloadItems(manager.pendingItems, null);
        }
        if (manager.resultListener != null) {
            manager.resultListener.onPrimary();
        }
    }
}
