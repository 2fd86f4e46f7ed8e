/*
 * Replaces the progress dialog with the storage-full alert, on the UI thread.
 */
package com.lge.gallery.rc.ui.ui2d;

class ShowStorageFullRunnable implements Runnable {
    final OscDownloadManager manager;

    ShowStorageFullRunnable(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.dismissProgressDialog();
        manager.showStorageFullDialog();
    }
}
