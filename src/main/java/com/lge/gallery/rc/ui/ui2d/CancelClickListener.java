/*
 * Negative-button handler for the download retry dialog. It drops the pending items so that no
 * later retry can run.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final OscDownloadManager manager;

    CancelClickListener(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.pendingItems = null;
    }
}
