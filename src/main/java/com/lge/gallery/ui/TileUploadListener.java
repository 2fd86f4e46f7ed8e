/*
 * Called back by the upload task: decrements pendingTiles under tileQueue's monitor, and once the
 * queue is empty, the job completed, tiles exist and the count is exactly zero, sets ready and
 * requests a render so drawRegion starts the fade.
 */
package com.lge.gallery.ui;

class TileUploadListener implements Callback {
    final LargeScreenNail owner;

    TileUploadListener(LargeScreenNail owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate() {
        boolean queueEmpty;
        int pending;
        synchronized (owner.tileQueue) {
            queueEmpty = owner.tileQueue.isEmpty();
            pending = --owner.pendingTiles;
        }
        if (queueEmpty && owner.complete && owner.tileCount > 0 && pending == 0) {
            owner.ready = true;
            owner.application.getGLRoot().requestRender();
        }
    }
}
