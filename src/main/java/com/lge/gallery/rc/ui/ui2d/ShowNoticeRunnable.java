package com.lge.gallery.rc.ui.ui2d;

/** Shows the download notice dialog on the UI thread. */
class ShowNoticeRunnable implements Runnable {
    final OscDownloadManager manager;

    ShowNoticeRunnable(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showNoticeDialog();
    }
}
