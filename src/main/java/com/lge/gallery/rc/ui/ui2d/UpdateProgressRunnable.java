package com.lge.gallery.rc.ui.ui2d;

/** Moves the progress dialog to the current item and byte count, on the UI thread. */
class UpdateProgressRunnable implements Runnable {
    final OscDownloadManager manager;
    final int progress;
    final int taskIndex;
    final int max;

    UpdateProgressRunnable(OscDownloadManager manager, int progress, int taskIndex, int max) {
        this.manager = manager;
        this.progress = progress;
        this.taskIndex = taskIndex;
        this.max = max;
    }

    @Override
    public void run() {
        manager.lastUpdateTime = System.currentTimeMillis();
        if (manager.progressDialog == null) {
            return;
        }
        manager.updateProgressDialog();
    }
}
