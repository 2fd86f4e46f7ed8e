package com.lge.c.camera;

/**
 * Replaces the owner's receiver with a newly started PreviewReceiver, dropping the reference to
 * the old one.
 */
class StillPreviewRestarter implements PreviewRestarter {
    final StillPreviewController owner;

    StillPreviewRestarter(StillPreviewController parent) {
        this.owner = parent;
    }

    @Override
    public void restart() {
        if (owner.streamThread != null && owner.streamThread.isAlive()) {
            owner.streamThread.interrupted();
            owner.streamThread = null;
        }

        owner.streamThread = new PreviewReceiver(owner);
        owner.streamThread.start();
    }
}
