/*
 * Retries the pending download whenever the loading dialog closes, whether by timeout or by a
 * cancel request.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final OscDownloadManager manager;

    DismissListener(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.downloadItems(manager.pendingItems, null);
    }
}
