/*
 * Cancel gate for QueueWorker: on cancel it notifies the tile view's monitor, waking a worker that
 * is waiting for tiles.
 */
package com.lge.gallery.ui;

import com.lge.gallery.util.Gate;

class WakeSignal implements Gate {
    final QueueWorker worker;

    WakeSignal(QueueWorker queueWorker) {
        this.worker = queueWorker;
    }

    @Override
    public void onCancel() {
        synchronized (this.worker.tileView) {
            this.worker.tileView.notifyAll();
        }
    }
}
