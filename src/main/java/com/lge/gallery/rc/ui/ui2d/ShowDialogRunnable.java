/*
 * Shows the progress dialog on the UI thread when a download starts. If no dialog exists, it first
 * builds one, using the part count as its total.
 */
package com.lge.gallery.rc.ui.ui2d;

class ShowDialogRunnable implements Runnable {
    final OscDownloadManager manager;

    final int progress;

    ShowDialogRunnable(OscDownloadManager manager, int progress) {
        this.manager = manager;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (manager.progressDialog == null) {
            manager.showProgressDialog(0, progress);
        }
        manager.progressDialog.show();
    }
}
