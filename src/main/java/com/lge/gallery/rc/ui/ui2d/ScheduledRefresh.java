/*
 * Dismisses the owning download manager's progress dialog, then sends message 1 to that manager's
 * handler, in that order.
 */
package com.lge.gallery.rc.ui.ui2d;

class ScheduledRefresh implements Runnable {

    final OscDownloadManager owner;

    ScheduledRefresh(OscDownloadManager oscDownloadManager) {
        owner = oscDownloadManager;
    }

    @Override
    public void run() {
        owner.dismissProgressDialog();
        owner.handler.sendEmptyMessage(1);
    }
}
