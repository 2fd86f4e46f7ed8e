package com.lge.gallery.ui;

class TileUploadListener implements Callback {
    final LargeScreenNail owner;

    TileUploadListener(LargeScreenNail owner) {
        this.owner = owner;
    }

    @Override//Callback
    public void onUpdate() {
        boolean b;
        int pending;
        synchronized (owner.tileQueue) {
            b = owner.tileQueue.isEmpty();
            pending = --owner.pendingTiles;
        }
        if (b && owner.complete && owner.tileCount > 0 && pending == 0) {
            owner.ready = true;
            owner.application.getGLRoot().requestRender();
        }
    }
}
