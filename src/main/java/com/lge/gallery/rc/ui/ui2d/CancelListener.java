/*
 * Handles the retry dialog being cancelled, for example by the back key. It discards the pending
 * items, as the cancel button does.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final OscDownloadManager manager;

    CancelListener(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.pendingItems = null;
    }

}
