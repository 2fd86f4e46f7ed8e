package com.lge.gallery.rc.ui.ui2d;

/** Replaces the progress dialog with the retry dialog after a failed download. */
class ShowRetryDialogRunnable implements Runnable {
    final OscDownloadManager manager;

    ShowRetryDialogRunnable(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.dismissProgressDialog();
        manager.showRetryDialog(false);
    }
}
