/*
 * Finishes a download on the UI thread: it closes the progress dialog, shows a completion toast
 * and notifies the result listener.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.widget.Toast;

import com.lge.gallery.resources.Strings;

class DownloadCompleteRunnable implements Runnable {
    final boolean showToast;
    final OscDownloadManager manager;

    DownloadCompleteRunnable(OscDownloadManager manager, boolean showToast) {
        this.manager = manager;
        this.showToast = showToast;
    }

    @Override
    public void run() {
        manager.dismissProgressDialog();

        // No toast appears for single-item downloads or when the service asked for none. The
        // wording depends on whether the batch was sorted, and isSorted is reset only in this
        // branch.
        if (!manager.isSingleItem && showToast) {
            if (manager.isSorted) {
                Toast.makeText(manager.activity, Strings.sp_downloaded_select_file_NORMAL,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(manager.activity, Strings.sp_downloaded_file_NORMAL,
                        Toast.LENGTH_LONG).show();
            }
            manager.isSorted = false;
        }

        if (manager.resultListener != null) {
            manager.resultListener.onSecondary();
        }
    }
}
