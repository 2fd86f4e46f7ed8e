/*
 * Background job that drains the TileImageView's recycle queue. It uploads each task outside the
 * view's lock and requeues it through queueRecycle when uploadTile returns true. While the queue
 * is empty it sleeps on the view's monitor. WakeSignal is registered as the cancel listener and
 * notifies that monitor, so a cancel ends the wait.
 */
package com.lge.gallery.ui;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.util.Gate;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

class QueueWorker implements Job {
    final TileImageView tileView;

    private Gate gate;

    QueueWorker(TileImageView tileImageView) {
        this.tileView = tileImageView;
        this.gate = new WakeSignal(this);
    }

    @Override
    public Void run(JobContext context) {
        context.setMode(0);
        context.setCancelListener(this.gate);

        while (!context.isCancelled()) {
            // Check if any tile needs to be uploaded. Wait if there's none.
            LoadTask loadTask;
            synchronized (this.tileView) {
                loadTask = this.tileView.mRecycleQueue.take();
                // Cancellation is checked under the same monitor that WakeSignal takes to notify,
                // so the notify cannot run between this check and the start of the wait.
                if (loadTask == null && !context.isCancelled()) {
                    GalleryUtils.waitWithoutInterrupt(this.tileView);
                }
            }
            // Then upload the tile.
            if (loadTask != null && this.tileView.uploadTile(loadTask)) {
                this.tileView.queueRecycle(loadTask);
            }
        }
        return null;
    }
}
