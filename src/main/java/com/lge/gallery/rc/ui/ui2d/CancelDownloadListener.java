/*
 * Cancel-button handler for the download progress dialog. It stops the service's download when the
 * service is bound, then discards the items kept for retry.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
    final OscDownloadManager manager;

    CancelDownloadListener(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (manager.serviceBound) {
            manager.service.stopDownload();
        }
        manager.pendingItems = null;
    }
}
